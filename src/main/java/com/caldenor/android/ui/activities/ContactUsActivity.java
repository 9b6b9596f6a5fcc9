/*
 * Collects a feedback message from three fields: name, email and message. Submit validates them in
 * that order, copies them into a ContactModel and sends it through MessageHub with the session's
 * user id, then shows a toast and goes back. For a logged-in user the name and email are prefilled
 * from the session and the email field is locked.
 */
package com.caldenor.android.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;


import app.fragments.BaseActivity;
import app.dialog.ToolbarHelper;
import app.db.entity.ContactModel;
import app.news.repo.MessageHub;
import app.prefs.SessionStore;

import com.caldenor.android.R;
import com.caldenor.android.utils.MyApplication;
import com.caldenor.android.utils.ProgressHelper;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ContactUsActivity extends BaseActivity {
	private ContactModel feedback;
	private EditText nameInput, emailInput, messageInput;
	private ProgressHelper helper;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initViews, which writes the prefilled session values into it.
		feedback = new ContactModel();
		helper = new ProgressHelper(this, null);
		setContentView(R.layout.activity_contact_us);
		setupToolbar();
		initViews();
		setupListeners();
	}


	@Override
	public void setupListeners() {
		super.setupListeners();

		findViewById(R.id.id_button_submit).setOnClickListener(view->submitFeedback());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		onBackPressed();
		return super.onOptionsItemSelected(item);
	}

	private void submitFeedback() {
		if (validateInputs()) {
			feedback.setUserId(SessionStore.getSynchronizedInstance().getUserId());
			MessageHub.getInstanceSynchronized().sendFeedback(feedback);
			Toast.makeText(this, getString(R.string.string_toast_success_feedback), Toast.LENGTH_SHORT).show();

			// The form closes only after a send; a failed check keeps it open.
			onBackPressed();
		}
	}

	private boolean validateInputs() {
		// Each helper check that returns true ends validation with false, so the first failing
		// field stops the later checks; name and message are checked against a length of 4.
		if (helper.validateLength(
			nameInput,
			4,
			findViewById(R.id.id_text_error_name)))
			return false;

		if (helper.validateEmail(
			emailInput,
			findViewById(R.id.id_text_error_email)))
			return false;

		if (helper.validateLength(
			messageInput,
			4,
			findViewById(R.id.id_text_error_message)))
			return false;

		// Values are copied only after every check passes, replacing any prefilled values with
		// what is now in the fields.
		feedback.setName(nameInput.getText().toString());
		feedback.setMessage(messageInput.getText().toString());
		feedback.setEmail(emailInput.getText().toString());

		return true;
	}

	@Override
	public void setupToolbar() {
		super.setupToolbar();
		setSupportActionBar(findViewById(R.id.id_app_bar));
		ToolbarHelper.Companion.setTitle(getSupportActionBar(), R.string.string_activity_name_contact_us);

		((CollapsingToolbarLayout) findViewById(R.id.id_collapsing_bar))
			.setTitle(getString(R.string.string_activity_name_contact_us));
	}

	@Override
	public void initViews() {
		super.initViews();

		nameInput = findViewById(R.id.id_edit_name);
		emailInput = findViewById(R.id.id_edit_email);
		messageInput = findViewById(R.id.id_edit_message);

		if (MyApplication.isLoggedIn()) {
			// the session keeps the name under email and the email under address
			feedback.setName(SessionStore.getSynchronizedInstance().getUser().getEmail());
			feedback.setEmail(SessionStore.getSynchronizedInstance().getUser().getAddress());
			nameInput.setText(feedback.getName());
			emailInput.setText(feedback.getEmail());
			// The field is locked because the email comes from the signed-in account.
			emailInput.setEnabled(false);
		}
	}
}
