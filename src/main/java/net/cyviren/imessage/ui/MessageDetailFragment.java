/*
 * Drives the top bar of a conversation screen: the contact's avatar and name, call, contact and
 * about-panel buttons, a back action, and an animated bar for cancelling or deleting a selection.
 * onCreate reads the ItemSMS from the arguments before onCreateView calls initViews, which needs
 * its number for contact lookups. The host activity must implement DetailActionListener, because
 * onAttach casts it and the bar's buttons report through it. showDeleteLayout reveals the bar and
 * hideWithAnimation removes it, with HideOnEndListener reading hiddenView when the animation ends.
 */
package net.cyviren.imessage.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.cyviren.imessage.R;
import net.cyviren.imessage.animation.AnimationBuilder;
import net.cyviren.imessage.animation.AnimationType;
import net.cyviren.imessage.animation.AnimatorHandle;
import net.cyviren.imessage.util.AppUtils;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.avatar.AvatarUtils;
import net.cyviren.imessage.view.AvatarTopNameView;

public class MessageDetailFragment extends Fragment implements View.OnClickListener {

	private ImageView callButton;
	private ItemSMS sms;
	private TextView nameDetail;
	private AvatarTopNameView titleView;
	private RelativeLayout aboutLayout;
	private LinearLayout backLayout;
	private Bitmap avatar;
	private ImageView infoButton;
	private ImageView contactButton;
	private DetailActionListener callback;
	private AnimatorHandle animator;
	/**
	 * Package-visible so HideOnEndListener can read it. It holds only the most recent view passed
	 * to hideWithAnimation, and it is read when the animation ends, not when it starts.
	 */
	View hiddenView;
	private RelativeLayout deleteLayout;
	private TextView cancelSelectText;
	private TextView deleteAllText;

	public static MessageDetailFragment newInstance(ItemSMS sms) {
		MessageDetailFragment f = new MessageDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("messageapp", sms);
		f.setArguments(bundle);
		return f;
	}

	public void showDeleteLayout() {
		// Before onCreateView has run, deleteLayout is still null; the resulting exception is
		// caught and printed instead of crashing.
		try {
			// Animates only from GONE, so calling this while the bar is already up does not
			// restart the animation.
			if (deleteLayout.getVisibility() == View.GONE) {
				showWithAnimation(deleteLayout, 42, 200);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void initViews(View v) {
		callButton = (ImageView) v.findViewById(R.id.btnCall);
		nameDetail = (TextView) v.findViewById(R.id.tvNameDetail);
		titleView = (AvatarTopNameView) v.findViewById(R.id.tvTitle);
		TextView backText = (TextView) v.findViewById(R.id.tvBack);
		aboutLayout = (RelativeLayout) v.findViewById(R.id.relAboutPhone);
		infoButton = (ImageView) v.findViewById(R.id.btnInfo);
		contactButton = (ImageView) v.findViewById(R.id.btnContact);
		backLayout = (LinearLayout) v.findViewById(R.id.llBack);
		deleteLayout = (RelativeLayout) v.findViewById(R.id.relDeleteSelect);
		AvatarTopNameView titleName = (AvatarTopNameView) v
				.findViewById(R.id.tvTitleName);
		cancelSelectText = (TextView) v.findViewById(R.id.tvCancelMoreSelect);
		deleteAllText = (TextView) v.findViewById(R.id.tvDeleteAll);

		Typeface robotoBold = AppUtils.loadTypeface(getActivity(),
				"ROBOTO-BOLD.TTF");
		Typeface robotoRegular = AppUtils.loadTypeface(getActivity(),
				"ROBOTO.TTF");
		titleView.setFont(robotoBold);
		backText.setTypeface(robotoRegular);
		nameDetail.setTypeface(robotoBold);
		deleteAllText.setTypeface(robotoRegular);
		cancelSelectText.setTypeface(robotoRegular);
		titleName.setFont(robotoBold);
		try {
			// A failed photo lookup is printed and leaves avatar unchanged (null on first run),
			// and the title views are given that value.
			avatar = AvatarUtils.toCircularBitmap(AvatarUtils.loadContactPhoto(
					getActivity(), AppUtils.getContactId(getActivity(),
							sms.getNumber())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		backLayout.setOnClickListener(this);
		callButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		deleteLayout.setOnClickListener(this);
		cancelSelectText.setOnClickListener(this);
		deleteAllText.setOnClickListener(this);
		// The "" + concatenation turns whatever getContactName returns into a String; a null
		// result would show as the text "null".
		titleView.setAvatarAndName(avatar, ""
				+ AppUtils.getContactName(getActivity(), sms.getNumber()));
		titleName.setAvatarAndName(avatar, ""
				+ AppUtils.getContactName(getActivity(), sms.getNumber()));
	}

	public void showWithAnimation(View view, int index, int duration) {
		view.setVisibility(View.VISIBLE);
		// index is an ordinal into AnimationType.values(), so reordering that enum changes which
		// animation runs, and an index past its length throws ArrayIndexOutOfBoundsException.
		animator = AnimationBuilder.of(AnimationType.values()[index])
				.duration(duration)
				.interpolator(new AccelerateDecelerateInterpolator())
				.listener(new EmptyAnimatorListener(this)).start(view);
	}

	public void hideWithAnimation(View view, int index, int duration) {
		// The view is forced visible so the exit animation can be seen even if the view was
		// hidden; GONE is applied only at the end, by HideOnEndListener.
		view.setVisibility(View.VISIBLE);
		hiddenView = view;
		animator = AnimationBuilder.of(AnimationType.values()[index])
				.duration(duration)
				.interpolator(new AccelerateDecelerateInterpolator())
				.listener(new HideOnEndListener(this)).start(view);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException here if the hosting activity does not implement
		// DetailActionListener.
		callback = (DetailActionListener) activity;

	}

	@Override
	public void onClick(View v) {
		if (v == callButton) {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse("tel:" + sms.getNumber()));
			try {
				startActivity(callIntent);
			} catch (ActivityNotFoundException activityException) {
				activityException.printStackTrace();
				Toast.makeText(getActivity(), R.string.call_again,
						Toast.LENGTH_LONG).show();

			}
		} else if (v == backLayout) {
			Intent intent = getActivity().getIntent();
			// Returns RESULT_OK with the activity's own intent. overridePendingTransition is
			// called right after finish so the slide animation replaces the default exit.
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.move_left_in_activity,
					R.anim.move_right_out_activity);
		} else if (v == contactButton) {
			// Toggles the about panel: while the panel is open, the name moves from the title into
			// nameDetail, and closing the panel puts the name back in the title.
			if (aboutLayout.getVisibility() == View.VISIBLE) {
				aboutLayout.setVisibility(View.GONE);
				titleView.setAvatarAndName(avatar, ""
						+ AppUtils.getContactName(getActivity(), sms.getNumber()));
			} else {
				titleView.setAvatarAndName(avatar, "");
				nameDetail.setText(""
						+ AppUtils.getContactName(getActivity(), sms.getNumber()));
				aboutLayout.setVisibility(View.VISIBLE);
			}
		} else if (v == infoButton) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			// Builds a contact URI by appending the looked-up contact id to Contacts.CONTENT_URI,
			// then opens it with ACTION_VIEW.
			Uri uri = Uri.withAppendedPath(
					ContactsContract.Contacts.CONTENT_URI,
					AppUtils.getContactId(getActivity(),
							sms.getNumber()));
			i.setData(uri);
			getActivity().startActivity(i);
		} else if (v == deleteLayout) {
			// consumes clicks on the delete bar without action
		} else if (v == cancelSelectText) {
			// The bar slides away first, then the activity is told to clear its selection.
			hideWithAnimation(deleteLayout, 45, 200);
			callback.onCancelSelect();
		} else if (v == deleteAllText) {
			// Unlike cancel, this does not hide the bar itself.
			callback.onDeleteAll();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ItemSMS is unparcelled here, under the key newInstance used, so that initViews can
		// use it.
		sms = (ItemSMS) getArguments().getParcelable("messageapp");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.layout_top_sms, container, false);
		initViews(v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
