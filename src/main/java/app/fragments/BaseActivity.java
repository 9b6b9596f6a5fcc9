/*
 * Gives every activity a common set of public set-up and tear-down hooks, each empty here. A
 * subclass overrides only the hooks it needs. This class calls none of them, so the subclass
 * decides when they run. Because the base does nothing, an override needs no super call.
 */
package app.fragments;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: the set-up hooks that they call and override, each empty here.
 */
public class BaseActivity extends AppCompatActivity {

    public void initBase() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initToolbar() {
    }

    public void initFragments() {
    }

    public void initViewModel() {
    }

    public void initComponents() {
    }

    public void setupToolbar() {
    }

    public void setupViews() {
    }

    public void setupListeners() {
    }

    public void setupFragments() {
    }

    public void setupFragmentCallbacks() {
    }

    public void setupNavigation() {
    }

    public void setupClickListeners() {
    }

    public void setupInputListeners() {
    }

    public void populateFields() {
    }

    public void resetViewModel() {
    }

    public void prepareForBack() {
    }

    public void cancelDelayedLaunch() {
    }

    public void onExit() {
    }
}
