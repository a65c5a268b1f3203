/*
 * Lets the user attach an email and password to their account. ButterKnife binds the fields in
 * onCreate. The activity then registers itself as the text watcher on both inputs, so each
 * keystroke refreshes the two indicator icons and the done item's enabled state. Tapping done
 * re-checks both fields with the local rules. If both pass, the values go to AccountManager, and
 * the screen closes on success or shows an error dialog on failure. Otherwise the two error labels
 * are shown or hidden.
 */
package com.briroria.tappingsolution.screens.settings.edit_proflie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapping.core.managers.AccountManager;
import com.tapping.core.network.callbacks.DataCallback;
import com.tapping.core.utils.ValidationUtils;
import com.tapping.core.utils.DialogUtils;

import com.briroria.tappingsolution.R;

public class SetupEmailActivity extends AppCompatActivity implements TextWatcher
{
    @BindView(R.id.emailEditText)
    EditText emailEditText;

    @BindView(R.id.passwordEditText)
    EditText passwordEditText;

    @BindView(R.id.errorPasswordString)
    TextView passwordError;

    @BindView(R.id.errorEmailString)
    TextView errorEmail;

    @BindView(R.id.confirmEditAccount1)
    ImageView passwordCheckmark;

    @BindView(R.id.confirmEditAccount)
    ImageView emailCheckmark;

    private MenuItem doneMenuItem;

    /**
     * Starts a {@link SetupEmailActivity} from your activity.
     * See {@link Activity#startActivity(Intent)} or
     * {@link FragmentActivity#startActivity(Intent)}
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, SetupEmailActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and drops the
        // activities above it, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_email);
        // Must follow setContentView and come before setupToolbarAndListeners, because the
        // watchers are attached to the bound fields, which are null until this call.
        ButterKnife.bind(this);
        setupToolbarAndListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.done_menu, menu);
        // Kept so onTextChanged can enable or disable the item; it stays null until the menu has
        // been created.
        doneMenuItem = menu.findItem(R.id.doneButton);
        return true;
    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();
        // Detaches this activity from both fields so the watcher reference goes away with the
        // screen.
        emailEditText.removeTextChangedListener(this);
        passwordEditText.removeTextChangedListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            // Done always revalidates in submitAccountSetup, so even an enabled item can end in
            // the error labels rather than a request.
            case R.id.doneButton:
                submitAccountSetup();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private boolean isEmailValid()
    {
        String email = emailEditText.getText().toString();
        return (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches());
    }

    private boolean isPasswordValid()
    {
        String password = passwordEditText.getText().toString();
        // Length must exceed 8, so at least 9 characters are needed: "password" (8) fails and
        // "password1" (9) passes.
        return !password.isEmpty() && password.length() > 8;
    }

    private void showValidationErrors()
    {
        // INVISIBLE rather than GONE keeps each label's space, so showing or hiding an error does
        // not shift the layout.
        passwordError.setVisibility((!isPasswordValid()) ? (View.VISIBLE) : (View.INVISIBLE));

        errorEmail.setVisibility((!isEmailValid()) ? (View.VISIBLE) : (View.INVISIBLE));
    }

    private void submitAccountSetup()
    {
        // Validate email/password
        if (isEmailValid() && isPasswordValid())
        {

            // On success the screen closes; on failure the error dialog appears and the typed
            // values stay in the fields for another try.
            AccountManager.getInstance()
                    .setupEmailAccount(
                            emailEditText.getText().toString(),
                            passwordEditText.getText().toString(),
                            new DataCallback<Boolean>()
                            {
                                @Override public void onSuccess(Boolean data)
                                {
                                    finish();
                                }

                                @Override public void onError(Error error)
                                {
                                    DialogUtils.showError(SetupEmailActivity.this, error.getLocalizedMessage());
                                }

                            }
                    );
        }
        else
        {
            // Reached only on submit; typing updates the icons but never shows these labels.
            showValidationErrors();
        }

    }

    private void setupToolbarAndListeners()
    {
        L1().v(R.string.setup_email_account);
        L1().s(true);
        L1().t(true);

        // Both fields share this activity as watcher, so a change in either one refreshes both
        // icons and the done item.
        emailEditText.addTextChangedListener(this);
        passwordEditText.addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // drawable ids: valid indicator / invalid indicator
        passwordCheckmark.setImageResource(
                isPasswordValid() ? 2131165652 : 2131165435);
        // Each icon is recomputed from the current field text, not from the charSequence argument,
        // so both stay in step even though only one field changed.
        emailCheckmark.setImageResource(isEmailValid() ? 2131165652 : 2131165435);

        // The done item uses ValidationUtils, not the local checks that drive the icons and the
        // submit. Text restored before the menu exists finds no item yet.
        if (doneMenuItem != null)
        {
            doneMenuItem.setEnabled(ValidationUtils.isValidEmail(
                    emailEditText.getText().toString()) && ValidationUtils.isValidPassword(
                    passwordEditText.getText().toString()));
        }
    }

    @Override
    public void afterTextChanged(Editable editable)
    {


    }

}
