/*
 * Watches an EditTextView for a CommentLayerView. After each edit it removes input that pushed the
 * line count above the owner's maxLineCount, then tells the owner whether the field now holds text
 * or is empty.
 */
package app.peltedor.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.touch.EditTextView;

public final class LineLimitTextWatcher implements TextWatcher {
    public final EditTextView input;
    public final CommentLayerView owner;

    public LineLimitTextWatcher(EditTextView input, CommentLayerView owner) {
        this.input = input;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Drop the character that pushed the text past the line limit
        if (input.getLineCount() > owner.maxLineCount && editable != null) {
            // With the caret at 10 and no selection, this deletes index 9, the character just
            // typed.
            editable.delete(input.getSelectionEnd() - 1, input.getSelectionStart());
        }

        CharSequence text = input.getText();
        // A null text counts as length 0 and takes the cleared path.
        if ((text == null ? 0 : text.length()) > 0) {
            CommentLayerView.onTextEntered(owner);
        } else {
            CommentLayerView.onTextCleared(owner);
        }
    }
}
