/*
 * A profile form that is filled from the user object held in SessionStore, lets the person pick a
 * date and a country through separate activities, and saves on submit. onCreate sets the layout,
 * fills the fields, then attaches the toolbar and listeners. Radio changes, picker results and a
 * passing name check all write into that one user object. Submit stores it in SessionStore and
 * passes it to the view model only when validateName returns true. The view model is reset when
 * the back dialog is confirmed and again in onDestroy.
 */
package com.caldenor.android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import app.calendar.model.CalendarEvent
import app.fragments.BaseActivity
import app.dialog.DialogBuilder
import app.dialog.TimeHelper
import app.dialog.ToolbarHelper
import app.util.validation.Validations
import app.ui.contract.ResultCallback
import com.caldenor.android.R
import app.db.entity.DetailModel
import app.db.entity.SourceModel
import app.viewmodel.EventViewModel
import app.prefs.SessionStore
import com.caldenor.android.utils.ProgressHelper
import tk.quavolor.ui.calendar.classes.ActivityCalenderSingle

/**
 * Edits on this screen change the fields of user directly. The session copy is only replaced on
 * submit.
 */
class InformationActivity : BaseActivity() {
    /**
     * Created on first access; resetViewModel reads it, so that call creates it even if submit
     * never ran.
     */
    private val viewModel: EventViewModel by lazy {
        ViewModelProviders.of(this).get(EventViewModel::class.java)
    }

    /**
     * Read once when the activity is constructed; every later read and write goes through this
     * same reference.
     */
    private val user: DetailModel = SessionStore.getInstance().getUser()

    /**
     * A year of 0 means no date is chosen yet, and openDatePicker then sends no date extras.
     */
    private var selectedDate: CalendarEvent = CalendarEvent()

    private val progressHelper : ProgressHelper by lazy {
        ProgressHelper(this)
    }

    override fun populateFields() {
        super.populateFields()
        findViewById<EditText>(R.id.id_edit_name).setText(user.email)
        // Any value other than the three strings leaves every radio button unchecked. These checks
        // happen before setupInputListeners runs, so they do not fire the group listener.
        when(user.postalCode) {
            "Male" -> findViewById<RadioButton>(R.id.id_radio_male).isChecked = true
            "Female" -> findViewById<RadioButton>(R.id.id_radio_female).isChecked = true
            "Other" -> findViewById<RadioButton>(R.id.id_radio_other).isChecked = true
        }
        val dob : String? = user.city
        // The string must have at least 10 characters with digits at positions 0–3, 5–6 and 8–9;
        // otherwise substring or toInt throws.
        if (dob != null) {
            selectedDate.year = dob.substring(8, 10).toInt()
            // One is subtracted so that the month is stored zero-based.
            selectedDate.month = dob.substring(5, 7).toInt() - 1
            selectedDate.day = dob.substring(0, 4).toInt()
            updateDobText()
        }
        findViewById<TextView>(R.id.id_text_choose_country).text = user.phone
    }

    override fun setupClickListeners() {
        super.setupClickListeners()
        // The text and the icon next to it open the same picker, and the same holds for the
        // country row below.
        findViewById<TextView>(R.id.id_text_dob).setOnClickListener {
            openDatePicker()
        }
        findViewById<AppCompatImageView>(R.id.id_image_dob).setOnClickListener {
            openDatePicker()
        }
        findViewById<TextView>(R.id.id_text_choose_country).setOnClickListener {
            openCountryPicker()
        }
        findViewById<AppCompatImageView>(R.id.id_image_country).setOnClickListener {
            openCountryPicker()
        }
        findViewById<Button>(R.id.id_button_submit).setOnClickListener {
                saveInformation()
        }
    }

    override fun setupInputListeners() {
        super.setupInputListeners()
        // Any id other than the two listed, including -1 after the group is cleared, is stored as
        // "Other".
        findViewById<RadioGroup>(R.id.id_radio_group).setOnCheckedChangeListener { _, id ->
            user.postalCode = when (id) {
                R.id.id_radio_male -> "Male"
                R.id.id_radio_female -> "Female"
                else -> "Other"
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // On the confirmed back path this is the second reset, since the dialog callback also
        // calls it.
        resetViewModel()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setSupportActionBar(findViewById(R.id.id_app_bar))
        ToolbarHelper.setTitle(supportActionBar, R.string.string_activity_name_information)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before populateFields and the other setup calls, because they all
        // look up views in it.
        setContentView(R.layout.activity_information)
        populateFields()
        setupToolbar()
        setupInputListeners()
        setupClickListeners()
        invalidateOptionsMenu()
    }

    private fun saveInformation() {
        // The session copy is saved before validation, so it is replaced even when the name check
        // fails.
        SessionStore.getInstance().saveUser(user)
        if (validateName()) {
            // The view model save and the toast happen only when validateName returns true.
            viewModel.saveUser(user)
            Toast.makeText(this,"Information Saved", Toast.LENGTH_SHORT).show()
        }
    }

    private fun updateDobText() {
        val dob = TimeHelper.getInstance().formatDate(selectedDate.year, selectedDate.month, selectedDate.day)
        val text = findViewById<TextView>(R.id.id_text_dob)
        text.text = "${getString(R.string.string_edit_title_dob)} : $dob"
    }

    private fun validateName(): Boolean {
        // email is overwritten only when the length check with a limit of 4 passes (it returns true
        // for an invalid name), and only then is the name valid.
        if (!progressHelper.validateLength(findViewById<EditText>(R.id.id_edit_name), 4, findViewById(R.id.id_text_error_name))) {
            user.email = findViewById<EditText>(R.id.id_edit_name).text.toString()
            return true
        }
        // A false result leaves user.email as it was, so saveInformation skips the view model.
        return false
    }

    private fun openCountryPicker() {
        val intent = Intent(this, CountryPickerActivity::class.java)
        // Request code 112 is matched in onActivityResult to read the chosen country.
        startActivityForResult(intent, 112)
    }

    private fun openDatePicker() {
        val intent = Intent(this, ActivityCalenderSingle::class.java)
        if (selectedDate.year != 0) {
            intent.putExtra("d", selectedDate.year)
            intent.putExtra("m", selectedDate.month)
            intent.putExtra("y", selectedDate.day)
        }
        intent.putExtra("t", getString(R.string.string_activity_name_dob))
        // If the current year is Y, the picker is limited to years Y−105 through Y−4, which is 102
        // years.
        intent.putExtra("minY", TimeHelper.getInstance().currentYear() - 105)
        intent.putExtra("maxY", TimeHelper.getInstance().currentYear() - 4)
        startActivityForResult(intent, 1100)
    }

    override fun resetViewModel() {
        super.resetViewModel()
        if (Validations.isNotNull(viewModel)) {
            viewModel.reset()
        }
    }

    override fun onBackPressed() {
        val dialog = DialogBuilder(this@InformationActivity)
        dialog.makeCancelable()
        dialog.setMessage(getString(R.string.string_message_sure_go_back))
        dialog.setNegativeButton(R.string.string_button_name_no)
        dialog.setPositiveButton(R.string.string_button_name_yes_want, object : ResultCallback {
            override fun onResult(dialog: DialogBuilder) {
                dialog.dismiss()
                resetViewModel()
                setResult(Activity.RESULT_CANCELED)
                // Handler() with no argument uses this thread's looper, so finish runs 90 ms after
                // the dialog is dismissed.
                Handler().postDelayed(Runnable {
                    finish()
                }, 90L)
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed pickers leave the form and user unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                112 -> {
                    if (data != null) {
                        // The chosen country's name is written both to the label and to
                        // user.phone.
                        val model = data.getParcelableExtra<SourceModel>("13")
                        findViewById<TextView>(R.id.id_text_choose_country).text = model.name
                        user.phone = model.name
                    }
                }
                1100 -> {
                    if (Validations.isNotNull(data)) {
                        // The picker's object replaces selectedDate. Its ISO string goes into
                        // user.city, which populateFields reads on the next open.
                        selectedDate = data!!.getParcelableExtra("data")
                        updateDobText()
                        val dob = TimeHelper.getInstance().formatIsoDate(selectedDate.year, selectedDate.month, selectedDate.day)
                        user.city = dob
                    }
                }
            }
        }
    }
}
