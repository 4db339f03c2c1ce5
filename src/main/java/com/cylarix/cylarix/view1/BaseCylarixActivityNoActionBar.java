/*
 * Gives every screen subclass shared behaviour: a context wrapped in the saved language, event bus
 * registration in initBase and removal in onDestroy, Up navigation that closes the screen, and
 * error messages shown in a snackbar. Subclasses supply getSnackbarView, which showSnackBar and
 * onErrorResponse use as the anchor for messages. onErrorResponse is the service helper's error
 * callback. needsLanguageRefresh compares the resources' locale with the saved language so a
 * screen can detect a language change made elsewhere.
 */
package com.cylarix.cylarix.view1;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CylaRixServiceHelper;
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

// central location to manage high level setup of all activities
// force language to current language into the application
public abstract class BaseCylarixActivityNoActionBar extends AppCompatActivity implements CylaRixServiceHelper.ServiceHelperUser
{
    /**
     * Default title until a subclass sets one, as BaseCylarixActivity does in initBaseAppBar.
     */
    protected String title = "Abstract";

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wrapping before super applies the saved language to every resource lookup of this
        // activity, and needsLanguageRefresh later checks against this.
        Context ctx = LocaleManager.wrap(newBase, MultiLingualHelper.getCurrentLanguage());
        super.attachBaseContext(ctx);
        Timber.d("Multilingual: attachBaseContext " + MultiLingualHelper.getCurrentLanguage());
    }

    protected void initBase(){
        try{
            // Subclasses must call initBase themselves. A failed registration, for example a
            // subscriber with no subscribe methods, is only logged.
            EventBus.getDefault().register(this);
        }
        catch (Exception ignore){
            Timber.d("Error on initBase");
        }
    }

    @Override
    public abstract View getSnackbarView();

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Timber.d("OnOptionsSelected: " + String.valueOf(item.getTitle()));

        // handle navigation icon
        switch (item.getItemId())
        {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow closes this screen instead of navigating to a parent activity.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onErrorResponse(int statusCode)
    {
        Timber.d("BaseCylarixActivityNoActionBar.onErrorResponse: " +  statusCode);

        try{
            // Every status code gets the same generic message; a 401 is only logged in addition.
            showSnackBar(getString(R.string.general_error));

            if (statusCode == 401)
            {
                Timber.d("Got a 401 Error");
            }
        }
        catch (Exception e)
        {
            Timber.d("Exception Occured");
        }
    }

    public void hideSoftKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies a context and a window token, so any view in the same window
        // works.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Unregistering is attempted even if initBase never ran; any exception is logged
            // rather than rethrown.
            EventBus.getDefault().unregister(this);
        }
        catch (Exception ignore)
        {
            Timber.d("Error Unregistering");
        }
    }

    public void showSnackBar(String text)
    {
        try
        {
            View snackbarView = getSnackbarView();

            // A null anchor means the subclass has no snackbar view or has not bound it yet, so
            // the message is dropped and only logged.
            if (snackbarView != null)
            {
                Snackbar sb = Snackbar.make(snackbarView, text, Snackbar.LENGTH_LONG);

                sb.show();
            }
            else
            {
                // 1.  Snackbar not requested
                // 2.  Snackbar not set up properly with GetSnackbarView
                Timber.d("Missing Snackbar");
            }
        }
        catch (Exception e)
        {
            Timber.d("Exception Occured");
        }
    }

    public boolean needsLanguageRefresh()
    {
        try
        {
            // Takes the first locale of the current configuration, which attachBaseContext set
            // from the saved language when the activity was created.
            String screenLanguage = getResources().getConfiguration().getLocales().get(0).getLanguage();

            String savedLanguage = MultiLingualHelper.getLanguageCodeAndroid(MultiLingualHelper.getCurrentLanguage());

            // For example, a screen created in en while the saved code is now es returns true, so
            // the caller can rebuild it.
            if (screenLanguage.equals(savedLanguage))
                return false;
            else
            {
                Timber.d("XRZ: Screen Language: " + screenLanguage);
                Timber.d("XRZ: Current Language: " + savedLanguage);
                Timber.d("XRZ: Needs language refresh: " +  screenLanguage + " != " + savedLanguage);
                return true;
            }
        }
        catch (Exception e){
            Timber.d("Error: " + e.getMessage());
            // Any lookup failure reports that no refresh is needed.
            return false;
        }
    }
}
