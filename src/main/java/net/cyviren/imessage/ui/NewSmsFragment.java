/*
 * Drives the top bar of the new-message screen: a recipient field, a cancel action that finishes
 * the activity with RESULT_OK and a slide-out transition, and a button that opens the system
 * contact picker. The picker is started on the activity. showContact puts the name of a given
 * ItemSMS into the recipient field, and getNumber gives callers the trimmed text of that field.
 */
package net.cyviren.imessage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.cyviren.imessage.R;
import net.cyviren.imessage.screens.ActivityDetailSms;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.entities.ItemSMS;

public class NewSmsFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

	private TextView cancelButton;
	private EditText numberInput;
	private ImageView addPhoneButton;

	public static NewSmsFragment newInstance(ItemSMS sms) {
		NewSmsFragment f = new NewSmsFragment();
		Bundle bundle = new Bundle();
		// Stores the item under the same key that MessageDetailFragment uses.
		bundle.putParcelable("messageapp", sms);
		f.setArguments(bundle);
		return f;
	}

	private void refresh() {

	}

	public String getNumber() {
		// Returns the trimmed input, so whitespace-only text yields an empty string and "  555 "
		// becomes "555".
		String numberString = numberInput.getText().toString().trim();
		if (numberString.equalsIgnoreCase(""))
			return "";
		else
			return numberString;

	}

	public void initViews(View v) {
		cancelButton = (TextView) v.findViewById(R.id.tvCancelNew);
		TextView newMessageTv = (TextView) v.findViewById(R.id.tvTitle);
		TextView toTv = (TextView) v.findViewById(R.id.tvToNumber);
		numberInput = (EditText) v.findViewById(R.id.tvNumberSend);
		addPhoneButton = (ImageView) v.findViewById(R.id.btnAddPhone);

		cancelButton.setOnClickListener(this);
		addPhoneButton.setOnClickListener(this);

		Typeface robotoBold = AppUtils.loadTypeface(getActivity(),
				"ROBOTO-BOLD.TTF");
		Typeface robotoRegular = AppUtils.loadTypeface(getActivity(),
				"ROBOTO.TTF");

		cancelButton.setTypeface(robotoRegular);
		toTv.setTypeface(robotoRegular);
		newMessageTv.setTypeface(robotoBold);

		numberInput.setTypeface(robotoRegular);
		numberInput.setOnTouchListener(this);
	}

	public void showContact(ItemSMS sms) {
		// Replaces whatever was typed with the contact's name, not its number; a null name shows
		// as the text "null".
		numberInput.setText("" + sms.getName());
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			// Mirrors the detail fragment's back action: RESULT_OK with the activity's own intent,
			// then finish with the slide-right transition.
			getActivity().setResult(Activity.RESULT_OK,
					getActivity().getIntent());
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.move_left_in_activity,
					R.anim.move_right_out_activity);
		} else if (v == addPhoneButton) {
			Intent intent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			// Started on the activity, not the fragment, so the picked contact arrives in the
			// activity's onActivityResult with request code REQUEST_CONTACT.
			getActivity().startActivityForResult(intent, ActivityDetailSms.REQUEST_CONTACT);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_top_new_sms, container,
				false);
		initViews(v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touching the field re-enables focus on it.
		if(v==numberInput){
			numberInput.setFocusable(true);
		}
		// Returning false leaves the touch unconsumed, so the EditText still handles it to place
		// the cursor and open the keyboard.
		return false;
	}

}
