/*
 * Runs a profile and settings screen: it fills an account area from SessionStore or a signed-out
 * placeholder, and turns taps on its rows into activity launches, dialogs, list clears or
 * callbacks to a BaseListener. onViewCreated sets it up in a fixed order. First onShowEmptyState
 * restores the night-mode switch and wires the click listeners, then onHideProgress hides the
 * recently block, then onRefreshData attaches five child list fragments. Those children report
 * through sectionChangeListener, which shows the matching clear rows and the recently block.
 * onResume and sign-out rerun onLoadData, and the night-mode switch saves its value in
 * PreferenceStore and relaunches HomeActivity. Every view lookup goes through requireView(), so
 * these methods only work while the fragment's view exists.
 */
package com.caldenor.android.ui.frags

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import app.fragments.BaseFragment
import app.ui.base.BaseListener
import app.kit.core.util.helper.RateAppDialog
import app.dialog.TimeHelper
import app.util.validation.Validations
import app.resource.ids.ResourceIds
import app.db.entity.DetailModel
import app.db.entity.SourceModel
import app.news.repo.MessageHub
import app.prefs.PreferenceStore
import app.prefs.SessionStore
import com.caldenor.android.R
import com.caldenor.android.ui.activities.AccessAccountActivity
import com.caldenor.android.ui.activities.ContactUsActivity
import com.caldenor.android.ui.activities.CountryPickerActivity
import com.caldenor.android.ui.activities.HomeActivity
import com.caldenor.android.ui.activities.InAppBrowserActivity
import com.caldenor.android.ui.activities.InformationActivity
import com.caldenor.android.ui.activities.SourceListActivity
import com.caldenor.android.utils.AuthHelper
import com.caldenor.android.utils.ImageLoader
import com.caldenor.android.utils.MyApplication
import com.caldenor.android.utils.ProgressHelper
import com.caldenor.android.utils.ShareMessages
import app.share.dialog.ShareDialogFragment
import tk.jamun.elements.circularimageview.CircularImageView

/**
 * The fragment is itself the click and checked-change listener, so one onClick and one
 * onCheckedChanged serve every row and the switch that onShowEmptyState registers.
 */
class ProfileFrag : BaseFragment(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    /**
     * The five child list fields stay null until onRefreshData assigns them; onClick reaches them
     * through safe calls, so a clear tap before that does nothing.
     */
    private var sourcesFrag: SourcesFrag? = null
    private var authorFrag: AuthorFrag? = null
    private var countryFrag: CountryFrag? = null
    private var categoryFrag: CategoryFrag? = null
    private var newsFrag: NewsListingFrag? = null

    /**
     * Receives the picked SourceModel after a country pick and the Int 1 from the settings row;
     * while it is null those events are dropped.
     */
    private var listener: BaseListener? = null
    /**
     * Starts as an empty DetailModel and is replaced from SessionStore only while logged in, so
     * onActivityResult saves the empty model or the last signed-in one when the user is signed
     * out.
     */
    private var user: DetailModel = DetailModel()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * onLoadData runs on every resume, so the account area is rebuilt from the current login state
     * each time this screen returns to the front.
     */
    override fun onResume() {
        super.onResume()
        onLoadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?,
        savedState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_profile, parent, false)
    }

    /**
     * Only request code 112, which the country row in onClick starts, is handled, and only with
     * RESULT_OK and non-null data; the !! throws if extra "13" holds no SourceModel. The one
     * picked name goes to the label, the saved user and the listener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 112 && resultCode == Activity.RESULT_OK && data != null) {
            val sourceModel = data.getParcelableExtra<SourceModel>("13")!!
            val textCountry = requireView().findViewById<TextView>(ResourceIds.id_text_country)
            textCountry.text = sourceModel.name

            // Publish the user with the picked country
            user.phone = sourceModel.name
            MessageHub.getInstance().saveUser(user)

            listener?.onItemEvent(sourceModel)
        }
    }

    /**
     * onHideProgress runs before onRefreshData so the recently block starts hidden and appears
     * only once a child list reports content through sectionChangeListener.
     */
    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        ProgressHelper(activity!!, view).getScrollView()
        onShowEmptyState()
        onHideProgress()
        onRefreshData()
        onShowEmptyState()
    }

    /**
     * Replaces any earlier listener; events raised before this call go nowhere.
     */
    fun setListener(listener: BaseListener) {
        this.listener = listener
    }

    /**
     * requireView() throws IllegalStateException if this is called while no view exists, and the
     * next onLoadData overwrites this text from the user model while logged in.
     */
    fun setCountryName(countryName: String) {
        val textCountry = requireView().findViewById<TextView>(ResourceIds.id_text_country)
        textCountry.text = countryName
    }

    /**
     * Only the night-mode switch is handled. Turning it on, for example, sets MODE_NIGHT_YES,
     * shows the night icon and label, and stores true. Then a new HomeActivity starts and the host
     * activity finishes.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (buttonView.id == R.id.id_switch_night_mode) {
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                requireView().findViewById<AppCompatImageView>(ResourceIds.id_image_mode)
                    .setImageResource(R.drawable.icon_vd_night)
                val textMode = requireView().findViewById<TextView>(ResourceIds.id_text_mode)
                textMode.text = getString(R.string.string_setting_label_night_mode)
            } else {
                val textMode = requireView().findViewById<TextView>(ResourceIds.id_text_mode)
                textMode.text = getString(R.string.string_setting_label_day_mode)
                requireView().findViewById<AppCompatImageView>(ResourceIds.id_image_mode)
                    .setImageResource(R.drawable.icon_vd_day)

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            // Set the shared preference value as the night mode;
            PreferenceStore.getInstance().setSharedTheme(isChecked)

            // Relaunch the home screen and close the current one
            startActivity(Intent(activity, HomeActivity::class.java))
            activity?.finish()
        }
    }

    /**
     * Each branch compares the clicked view by reference with a view looked up by id, and the
     * first match wins; a view that matches none of them does nothing. The profile, user and
     * contact rows open AccessAccountActivity instead of their target while signed out.
     */
    override fun onClick(view: View?) {
        var intent: Intent
        if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_update_profile) ||
            view == requireView().findViewById<View?>(ResourceIds.id_parent_user)
        ) {
            intent = if (MyApplication.isLoggedIn()) Intent(context, InformationActivity::class.java) else Intent(
                context,
                AccessAccountActivity::class.java
            )
            startActivity(intent)
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_update_country)) {
            intent = Intent(context, CountryPickerActivity::class.java)
            startActivityForResult(intent, 112)
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_about)) {
            InAppBrowserActivity.startWithUrl(context, "http://about.example")
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_version)) {
            InAppBrowserActivity.startWithUrl(
                context, "https://developer.example/"
            )
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_privacy_policy)) {
            InAppBrowserActivity.startWithUrl(context, "http://policy.example/pp/app")
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_explore_country)) {
            // Both explore rows open SourceListActivity and differ only in the Int they pass under
            // extra "11".
            startActivity(Intent(context, SourceListActivity::class.java).putExtra("11", 4))
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_explore_sources)) {
            startActivity(Intent(context, SourceListActivity::class.java).putExtra("11", 3))
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_share_app)) {
            val messages = ShareMessages(activity!!)
            val fragment = ShareDialogFragment()
            fragment.withContext(activity!!)
            fragment.share(
                childFragmentManager,
                messages.appShareText, messages.appName
            )
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_rate)) {
            RateAppDialog(activity!!).show()
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_settings)) {
            // The settings row opens nothing here; it only forwards the Int 1 to the listener.
            listener?.onItemEvent(1)
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_clear_news)) {
            // Each clear row calls clearList on its child list. Whether the row is visible at all
            // is decided by sectionChangeListener.
            newsFrag?.clearList()
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_clear_category)) {
            categoryFrag?.clearList()
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_clear_author)) {
            authorFrag?.clearList()
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_clear_country)) {
            countryFrag?.clearList()
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_clear_sources)) {
            sourcesFrag?.clearList()
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_contact)) {
            intent = if (MyApplication.isLoggedIn()) Intent(
                context,
                ContactUsActivity::class.java
            ) else Intent(context, AccessAccountActivity::class.java)
            startActivity(intent)
        } else if (view == requireView().findViewById<View?>(ResourceIds.id_parent_button_logout)) {
            AuthHelper.companion.signOut(activity!!)
            // the tab and Home's menu show the signed-out state at once
            onLoadData()
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Branches on MyApplication.isLoggedIn(). While logged in it copies fields of the session user
     * into the texts, loads the avatar, shows the details and logout rows, and gives the profile
     * row full opacity. While signed out it shows welcome texts and hides those rows.
     */
    override fun onLoadData() {
        super.onLoadData()
        if (MyApplication.isLoggedIn()) {
            user = SessionStore.getInstance().user
            requireView().findViewById<TextView>(ResourceIds.id_text_name).text =
                user.email
            requireView().findViewById<TextView>(ResourceIds.id_text_email).text =
                user.address
            requireView().findViewById<TextView>(ResourceIds.id_text_country).text =
                user.phone
            // The two optional rows are written only when their source value passes
            // Validations.isNotNull; otherwise they keep whatever text they already showed.
            if (Validations.isNotNull(user.city)) requireView().findViewById<TextView>(ResourceIds.id_text_dob).text =
                TimeHelper.getInstance().format(user.city)
            if (Validations.isNotNull(user.postalCode)) requireView().findViewById<TextView>(ResourceIds.id_text_gender).text =
                user.postalCode
            // region and email must be non-null here, since !! throws otherwise, and email must be
            // non-empty for substring(0, 1). An email of "x@y" gives the fallback letter "x".
            val imageName = user.region!!


            // Gets both the circular image view and the letter text view, plus the one-character
            // fallback, so the loader can show either one.
            ImageLoader.loadCircularImageOrLetter(
                imageName,
                requireView().findViewById<CircularImageView>(ResourceIds.id_image),
                requireView().findViewById<TextView>(ResourceIds.id_text_image),
                user.email!!.substring(0, 1)
            )
            requireView().findViewById<LinearLayout>(ResourceIds.id_profile_details).visibility =
                View.VISIBLE
            requireView().findViewById<View>(ResourceIds.id_view_logout).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_logout)
                .visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_update_profile).alpha =
                1f
        } else {
            // The profile row is only dimmed to half opacity, not disabled, so a tap still reaches
            // onClick and opens AccessAccountActivity.
            requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_update_profile).alpha =
                0.5f
            requireView().findViewById<ImageView>(ResourceIds.id_image).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(ResourceIds.id_profile_details).visibility =
                View.GONE
            requireView().findViewById<TextView>(ResourceIds.id_text_name).text =
                getString(R.string.string_label_bulletin_welcome)
            requireView().findViewById<TextView>(ResourceIds.id_text_email).text =
                getString(R.string.string_label_bulletin_sign_in)

            // With no email to take a first character from, the letter view gets a fixed
            // single-letter placeholder.
            ImageLoader.applyLetterStyle(requireView().findViewById<TextView>(ResourceIds.id_text_image), "B")
            requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_logout)
                .visibility = View.GONE
            requireView().findViewById<View>(ResourceIds.id_view_logout).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_logout)
                .visibility = View.GONE
        }
    }

    override fun onRefreshData() {
        super.onRefreshData()
        // All five child lists are added in one transaction. commit() is asynchronous, so the
        // children attach later, but the fields already hold the instances the clear buttons act
        // on.
        // A child list that the child fragment manager kept or restored under its tag is reused
        // rather than added again.
        val transaction = childFragmentManager.beginTransaction()
        sourcesFrag = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_source)) as SourcesFrag? ?: SourcesFrag.factory.newInstance(8)
        if (!sourcesFrag!!.isAdded) transaction.add(R.id.id_frag_source, sourcesFrag!!, getString(R.string.string_label_shortlist_source))
         authorFrag = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_author)) as AuthorFrag? ?: AuthorFrag.newInstance(8)
        if (!authorFrag!!.isAdded) transaction.add(R.id.id_frag_author, authorFrag!!, getString(R.string.string_label_shortlist_author))
         categoryFrag = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_category)) as CategoryFrag? ?: CategoryFrag.factory.newInstance(8)
        if (!categoryFrag!!.isAdded) transaction.add(R.id.id_frag_category, categoryFrag!!, getString(R.string.string_label_shortlist_category))
         countryFrag = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_country)) as CountryFrag? ?: CountryFrag.newInstance(8)
        if (!countryFrag!!.isAdded) transaction.add(R.id.id_frag_country, countryFrag!!, getString(R.string.string_label_shortlist_country))

        newsFrag = childFragmentManager.findFragmentByTag(getString(R.string.string_label_shortlist_news)) as NewsListingFrag? ?: NewsListingFrag.newInstance(11)
        if (!newsFrag!!.isAdded) transaction.add(R.id.id_frag_news, newsFrag!!, getString(R.string.string_label_shortlist_news))
        transaction.commit()
        // The listeners are set again on every onRefreshData call, reused children included, so a
        // child kept by the child fragment manager reports into this fragment's current views.
        authorFrag?.setListener(sectionChangeListener)
        sourcesFrag?.setListener(sectionChangeListener)
        categoryFrag?.setListener(sectionChangeListener)
        countryFrag?.setListeners(sectionChangeListener)
        newsFrag?.setListener(sectionChangeListener)
    }

    /**
     * This property initializer runs when the fragment is constructed, so it already exists when
     * onRefreshData hands it to the children. Each child calls onItemPosition with a Boolean and a
     * section position.
     */
    private val sectionChangeListener: BaseListener = object : BaseListener() {
        override fun onItemPosition(item: Any?, position: Int) {
            super.onItemEvent(item)
            // A null or non-Boolean item makes this cast throw. Example: position 3 with false
            // shows the clear-sources row and its divider, and position 3 with true hides both. A
            // position outside 1 to 5 changes no row and only reaches the recently check below.
            val isEmpty = item as Boolean
            when (position) {
                // handle the toggle of different section here
                1 -> {
                    requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_news).visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
                2 -> {
                    requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_category).visibility = if (isEmpty) View.GONE else View.VISIBLE
                    requireView().findViewById<View>(ResourceIds.id_view_button_clear_category).visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
                3 -> {
                    requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_sources).visibility = if (isEmpty) View.GONE else View.VISIBLE
                    requireView().findViewById<View>(ResourceIds.id_view_clear_sources).visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
                4 -> {
                    requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_country).visibility = if (isEmpty) View.GONE else View.VISIBLE
                    requireView().findViewById<View>(ResourceIds.id_view_button_clear_country).visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
                5 -> {
                    requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_author).visibility = if (isEmpty) View.GONE else View.VISIBLE
                    requireView().findViewById<View>(ResourceIds.id_view_clear_author).visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
            }
            // The recently block is only ever shown here, never hidden: after onHideProgress, a
            // report of true keeps it hidden, and the first false from any section shows it and
            // its header until onHideProgress runs again.
            if (requireView().findViewById<LinearLayout>(ResourceIds.id_parent_recently).visibility == View.GONE) {
                if (!isEmpty) {
                    requireView().findViewById<LinearLayout>(ResourceIds.id_parent_recently).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(ResourceIds.id_frame_recently_header).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Restores the switch from the saved theme, makes the mode icon and label match it, and
     * registers this fragment on the switch and on every row that onClick handles.
     */
    override fun onShowEmptyState() {
        super.onShowEmptyState()
        // The checked state is set before the listener is attached, so restoring the saved value
        // does not run onCheckedChanged and relaunch HomeActivity. A later call sets the same
        // value, which CompoundButton does not report as a change.
        requireView().findViewById<SwitchCompat>(ResourceIds.id_switch_night_mode).isChecked =
            PreferenceStore.getInstance().isSharedTheme()
        if (PreferenceStore.getInstance().isSharedTheme()) {
            requireView().findViewById<AppCompatImageView>(ResourceIds.id_image_mode)
                .setImageResource(R.drawable.icon_vd_night)
            requireView().findViewById<TextView>(ResourceIds.id_text_mode).text =
                getString(R.string.string_setting_label_night_mode)
        } else {
            requireView().findViewById<TextView>(ResourceIds.id_text_mode).text =
                getString(R.string.string_setting_label_day_mode)
            requireView().findViewById<AppCompatImageView>(ResourceIds.id_image_mode)
                .setImageResource(R.drawable.icon_vd_day)
        }
        requireView().findViewById<SwitchCompat>(ResourceIds.id_switch_night_mode)
            .setOnCheckedChangeListener(this)
        // onClick can only react to rows registered here; a row left out of this list never
        // reaches it.
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_version).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_update_profile)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_explore_country)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_explore_sources)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_update_country)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_about).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_privacy_policy)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_share_app)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_rate)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_settings)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_category)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_country)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_news)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_sources)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_clear_author)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_contact)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_button_logout)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_user).setOnClickListener(this)
    }

    /**
     * Hides the recently block and its header; only sectionChangeListener makes them visible
     * again, once a child list reports content.
     */
    override fun onHideProgress() {
        super.onHideProgress()
        requireView().findViewById<LinearLayout>(ResourceIds.id_parent_recently).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ResourceIds.id_frame_recently_header).visibility = View.GONE
    }
}
