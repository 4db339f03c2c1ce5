/*
 * Adds a bound toolbar app bar on top of the no-action-bar base activity. The view binding fills
 * the fields first. initBase then installs the toolbar as the support action bar, and
 * initBaseAppBar sets the title and the optional back button. The toolbar is also the anchor for
 * snackbar messages.
 */
package com.cylarix.cylarix.view1;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.meritain.CylaRix.R;

import butterknife.BindView;

// central location to manage high level setup of all activities
// force language to current language into the application
public abstract class BaseCylarixActivity extends BaseCylarixActivityNoActionBar
{
    /**
     * Chooses how initBaseAppBar configures the bar; none leaves it as the layout and theme define
     * it.
     */
    public enum AppBarStyle{
        showBackButton_LeftJustifyTitle,
        showBackButton_CenterTitle,
        none
    }

    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.txtAppBarTitle) public TextView txtAppBarTitle;
    @Nullable @BindView(R.id.btnAppBarLeft) public ImageView btnAppBarLeft;
    @Nullable @BindView(R.id.btnAppBarRight) public ImageView btnAppBarRight;

    @Override
    protected void initBase()
    {
        // Runs the parent's event bus registration before the toolbar setup.
        super.initBase();

        // set the app bar
        if (toolbar != null)
            setSupportActionBar(toolbar);
    }

    protected void initBaseAppBar(String whatToShow, AppBarStyle appBarStyle){
        this.title = whatToShow;
        txtAppBarTitle.setText(whatToShow);
        ActionBar actionbar = getSupportActionBar();

        // Both back-button styles need initBase to have run first, because getSupportActionBar is
        // used without a null check.
        switch (appBarStyle){
            case showBackButton_LeftJustifyTitle:
                actionbar.setDisplayShowHomeEnabled(true);
                actionbar.setDisplayHomeAsUpEnabled(true);
                txtAppBarTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                break;
            case showBackButton_CenterTitle:
                actionbar.setDisplayShowHomeEnabled(true);
                actionbar.setDisplayHomeAsUpEnabled(true);
                // The title gravity is not changed here, so any centering has to come from the
                // layout.
                break;
            case none:
            default:
                break;
        }
    }

    @Override
    public View getSnackbarView()
    {
        return toolbar;
    }
}
