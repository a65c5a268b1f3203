/*
 * Shows a feedback form for one meditation Session taken from the launching Intent, and sends the
 * typed comment through FeedbackManager. start() packs the Session under "SESSION", onCreate binds
 * the views, and setupViews reads the Session back and fills the title. The TextWatcher callbacks
 * keep the send button enabled only while the comment has text. Sending checks connectivity first:
 * a successful send records the feedback-sent flag in AppPreferences and closes the screen, while
 * a failure leaves the screen open for another try.
 */
package com.briroria.tappingsolution.screens.player.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.base.prefs.AppPreferences;
import app.core.base.managers.FeedbackManager;
import app.core.base.network.callbacks.DataCallback;
import app.core.base.utils.DialogUtils;
import app.core.base.utils.NetworkUtils;

import com.briroria.tappingsolution.R;
import com.briroria.tappingsolution.models.meditations.session.Session;

public class FeedbackActivity extends AppCompatActivity implements TextWatcher
{

    @BindView(R.id.sessionNameTextView)
    TextView sessionNameTextView;
    @BindView(R.id.commentEditText)
    EditText commentEditText;

    @BindView(R.id.sendNowButton)
    Button sendNowButton;

    /**
     * Read once in setupViews from the "SESSION" extra and reused as the subject of the feedback
     * that is sent.
     */
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before setupViews, because setupViews uses the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews()
    {
        session = (Session) getIntent().getSerializableExtra("SESSION");

        String title;
        commentEditText.addTextChangedListener(this);
        // Focus moves off the comment field onto the send button, so the form does not open with
        // the comment field focused.
        commentEditText.clearFocus();
        sendNowButton.requestFocus();

        // The session name fills the placeholder in feedback_session_name, so the launching Intent
        // must carry a Session, as start() supplies.
        title = String.format(getString(R.string.feedback_session_name), session.sessionName);
        sessionNameTextView.setText(title);

        getSupportActionBar().v(R.string.send_feedback);
        getSupportActionBar().s(true);
        getSupportActionBar().t(true);
    }


    @OnClick(R.id.sendNowButton)
    public void onSendNowClicked()
    {
        // Check network connection before sending feedback
        if (NetworkUtils.isNetworkAvailable()) {
            // Network is available
            FeedbackManager.getInstance().sendFeedback(session, commentEditText.getText().toString(), new DataCallback<Boolean>()
            {
                @Override
                public void onError(Error error)
                {
                    // On failure the activity stays open with the typed comment intact, so the
                    // user can send again.
                    DialogUtils.showMessage(FeedbackActivity.this, "Something went wrong. Please try again.");
                }

                @Override
                public void onSuccess(Boolean data)
                {
                    // The flag is stored before finish(), so it is already set when the previous
                    // screen resumes.
                    AppPreferences preferences = AppPreferences.getInstance();
                    preferences.setFeedbackSent(true);

                    finish();
                }
            });
        }
        else {
            // Network is not available, show error message
            DialogUtils.showMessage(this, getString(R.string.internet_connection_error));
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // This runs on every edit. Typing "a" gives length 1 and enables sending, and deleting it
        // back to length 0 disables sending again. Whitespace alone still counts as text.
        boolean enabled = s.length() > 0;
        sendNowButton.setEnabled(enabled);
    }

    @Override
    public void afterTextChanged(Editable s)
    {

    }

    @OnClick(R.id.editTextFrameLayout)
    public void onEditTextViewClicked()
    {
        commentEditText.requestFocus();
        // Tapping the surrounding frame focuses the field and toggles the keyboard. Because it is
        // a toggle, a second tap while the keyboard is showing hides it.
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the system back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public static void start(Context context, Session session)
    {
        Intent intent = new Intent(context, FeedbackActivity.class);
        // With these flags, an instance already in the task is brought forward and the activities
        // above it are cleared, instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("SESSION", session);
        context.startActivity(intent);
    }
}
