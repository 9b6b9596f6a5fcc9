/*
 * Runs the sign-in screen: a user who is already logged in is sent straight back, and otherwise a
 * four-page onboarding pager and a Google button are shown. Tapping the button launches the Google
 * sign-in chooser under request code 111, and onActivityResult hands a returned account to
 * handleAccount. That method copies the account's fields into profile and passes the ID token to
 * Firebase. When Firebase sign-in succeeds, the user id is stored on the profile and the session
 * is marked logged in. The profile is then saved through the view model, SyncService is started,
 * and the screen opens InformationActivity and finishes.
 */
package com.caldenor.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import app.fragments.BaseActivity;
import app.util.validation.Validations;
import app.resource.ids.ResourceIds;
import app.db.entity.DetailModel;
import app.viewmodel.EventViewModel;
import app.prefs.SessionStore;

import com.caldenor.android.R;
import com.caldenor.android.services.get.SyncService;
import com.caldenor.android.ui.frags.BannerFrag;
import com.caldenor.android.utils.DotsIndicator;
import com.caldenor.android.utils.MyApplication;
import com.caldenor.android.utils.ProgressHelper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.feedback.ToastHelper;

import java.util.HashMap;

public final class AccessAccountActivity extends BaseActivity {

    private EventViewModel viewModel;
    private GoogleSignInClient googleClient;
    /**
     * Filled in stages: handleAccount sets the Google fields, and the Firebase success callback
     * adds the user id before the profile is saved.
     */
    private DetailModel profile = new DetailModel();
    /**
     * Backs findCachedView and is created on first use.
     */
    private HashMap viewCache;
    private ProgressHelper progressHelper;

    /**
     * These static accessors let the anonymous Firebase listener reach the private fields.
     */
    public static final DetailModel getProfile(AccessAccountActivity activity) {
	return activity.profile;
    }

    public static final EventViewModel getViewModel(AccessAccountActivity activity) {
	return activity.viewModel;
    }

    public static final void launchGoogleSignIn(AccessAccountActivity activity) {
	activity.startGoogleSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	FirebaseAuth.getInstance();

	// A logged-in user leaves at once, and none of the views or listeners below are set up.
	if (MyApplication.isLoggedIn()) {
	    finish();
	} else {
	    setContentView(R.layout.activity_access_account);

	    this.progressHelper = new ProgressHelper(this, null);
	    this.setupToolbar();
	    this.initViews();
	    this.initViewModel();
	    this.setupListeners();
	    // The pager needs the inflated layout, so it is set up after setContentView.
	    this.setupViewPager();
	}
    }

    private final void setupViewPager() {
	ViewPager pager = findViewById(R.id.id_view_pager);
	LinearLayout dotsView = findViewById(R.id.id_linear_dots);
	// Four dots match the adapter's fixed page count of four; changing one without the other
	// leaves the dots and pages out of step.
	DotsIndicator dots = new DotsIndicator(this, 4, dotsView, R.color.colorWhite);
	dots.setCount(4);
	dots.showPage(0);
	pager.setAdapter(new AccessAccountActivity.OnboardingPagerAdapter(this.getSupportFragmentManager()));
	pager.addOnPageChangeListener(new PageChangeListener(dots));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	// Any menu item, in practice the home-up arrow enabled in setupToolbar, acts as back.
	this.onBackPressed();
	return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	ToastHelper.logError("aya result" + resultCode);
	// whatever the chooser returns, the sign-in button is usable again
	if (requestCode == 111) this.showProgress(2);
	// Only a successful result reads the account; a cancelled chooser ends after the progress call
	// above.
	if (resultCode == RESULT_OK && requestCode == 111) {
	    this.showProgress(2);
	    Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);

	    try {
		// getResult throws ApiException when Google sign-in failed; its message is shown as a
		// toast and nothing else changes.
		GoogleSignInAccount account = result.getResult(ApiException.class);
		if (account != null) {
		    this.handleAccount(account);
		}
	    } catch (ApiException e) {
		Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
	    }
	}

    }


    @Override
    public void setupListeners() {
	super.setupListeners();

	this.findCachedView(ResourceIds.id_linear_button_google).setOnClickListener(new View.OnClickListener() {
	    @Override
	    public final void onClick(View it) {
		startGoogleSignIn();
	    }
	});
    }

    @Override
    public void initViewModel() {
        this.viewModel = ViewModelProviders.of(this).get(EventViewModel.class);
    }

    @Override
    public void setupToolbar() {
	super.setupToolbar();
	this.setSupportActionBar(this.findViewById(R.id.id_app_bar));
    	ActionBar actionBar = getSupportActionBar();

    	if (actionBar != null)
    	    actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private final void startGoogleSignIn() {
	FirebaseAuth.getInstance();

	// The client is built once and reused on later taps; the ID token is requested for the client
	// id held in string resources, because Firebase needs that token later.
	if (Validations.isNull(this.googleClient)) {
	    GoogleSignInOptions.Builder googleSignInBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
	    googleSignInBuilder.requestIdToken(this.getString(R.string.string_credentials_google_id));
	    googleSignInBuilder.requestEmail();
	    googleSignInBuilder.requestProfile();
	    this.googleClient = GoogleSignIn.getClient(this, googleSignInBuilder.build());
	}

        this.startActivityForResult((this.googleClient != null) ? this.googleClient.getSignInIntent() : null, 111);

        // Shows the loading state on the Google button and progress bar while the chooser is open.
        if (this.progressHelper != null)
	    this.progressHelper.showLoading(
		this.findCachedView(ResourceIds.id_linear_button_google),
		this.findViewById(R.id.id_progress_bar), false);
    }

    private final void handleAccount(GoogleSignInAccount account) {
	// The mapping does not follow the field names: the account email goes to address, the photo
	// URL to region and the display name to email.
	this.profile.setAddress(account.getEmail());

	// A photo URL without "s94" is stored unchanged.
	if (Validations.isNotNull(account.getPhotoUrl())) {
	    // Request the larger size variant of the profile photo
	    this.profile.setRegion(account.getPhotoUrl().toString().replace("s94", "s240"));
	}

	if (Validations.isNotNull(account.getDisplayName()))
	    this.profile.setEmail(account.getDisplayName());

	String token = account.getIdToken();
	// Without an ID token this throws NullPointerException, which onActivityResult does not catch
	// because it handles only ApiException.
	if (token == null)
	    throw new NullPointerException();
	this.onSignInResult(2, token);
    }

    private final void onSignInResult(int type, String token) {
	this.showProgress(type);
	this.signInWithToken(token);
    }

    private final void showProgress(int type) {
	if (this.progressHelper != null) {
	    this.progressHelper.setViewsEnabled(
		new View[]{this
			.findCachedView(ResourceIds.id_linear_button_google)},
			findViewById(R.id.id_progress_bar),
		false);
	}

    }

    private final void signInWithToken(String token) {
        // Wraps the Google ID token as the credential handed to FirebaseAuth.signInWithCredential.
        AuthCredential credential = FacebookAuthProvider.getCredential(token);

	Task<AuthResult> authTask = FirebaseAuth.getInstance().signInWithCredential(credential);
        // A failure is only logged through the shared FailureLogger, and the screen stays open.
        authTask.addOnFailureListener(FailureLogger.instance);
        // Registered with the activity so the callback is tied to its lifecycle; only a successful
        // task changes any state.
        authTask.addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public final void onComplete(Task<AuthResult> task) {
        	ToastHelper.logError(task.toString());
                if (task.isSuccessful()) {
                    DetailModel userProfile = getProfile(AccessAccountActivity.this);
                    FirebaseAuth auth = FirebaseAuth.getInstance();
                    FirebaseUser user = auth.getCurrentUser();

                    // getCurrentUser is read right after a successful sign-in, so it returns the
                    // user just signed in.
                    userProfile.setNickname(user.getUid());
                    SessionStore.Companion.getInstance().setLoggedIn(true);
                    MyApplication.getInstance().refreshLoggedIn();

                    EventViewModel model = AccessAccountActivity.getViewModel(AccessAccountActivity.this);
                    if (model != null)
                        model.saveUser(AccessAccountActivity.getProfile(AccessAccountActivity.this));

                    // SyncService.start skips this if a sync is already running.
                    SyncService.start(AccessAccountActivity.this);

		    AccessAccountActivity.this.startActivity(new Intent(AccessAccountActivity.this, InformationActivity.class));
                    AccessAccountActivity.this.setResult(RESULT_OK);
                    // RESULT_OK is set before finishing, so a caller that started this screen for
                    // a result sees the sign-in.
                    AccessAccountActivity.this.finish();
            	}

            }
        });
    }

    public View findCachedView(int id) {
	if (viewCache == null) {
	    viewCache = new HashMap();
	}
	// Keys are boxed view ids; a stored null reads as a miss, so ids absent from the layout are
	// looked up again on every call.
	View view = (View) viewCache.get(id);
	if (view == null) {
	    view = findViewById(id);
	    viewCache.put(id, view);
	}
	return view;
    }

    private final class OnboardingPagerAdapter extends FragmentPagerAdapter {

	@Override
	public Fragment getItem(int position) {
	    return BannerFrag.factory.newInstance(position);
	}

	@Override
	public int getCount() {
	    return 4;
	}

	public OnboardingPagerAdapter(FragmentManager fm) {
	    // Only the visible onboarding page is moved to resumed, and the other pages stay started.
	    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}
    }
}
