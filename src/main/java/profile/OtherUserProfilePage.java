/*
 * Shows another user's profile header and a list of relationship actions: friend status, add or
 * remove friend, accept or decline an incoming request, message, block and report. loadProfileData
 * seeds the friendship flags from the loaded User and calls rebuildOptions, which picks one
 * friendship state from those flags and rebuilds the options container from scratch. Each
 * friendship action sets an in-flight flag, redraws through refreshOptionsOnUiThread and calls the
 * API. Its callback then updates the flags and redraws again. The accept and decline buttons sit
 * in a separate container whose listeners are set once in initSubComponents, while every other row
 * is recreated on each rebuild.
 */
package profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.radford.rumobile.R;
import com.jalladex.androidutils.view.listeners.ClickCompletion;
import com.jalladex.androidutils.view.listeners.TrackedClickListener;
import com.jalladex.studentlifemobileapi.resource.FriendRequest;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.studentlifemobileapi.resource.request.edit.post.callback.PostRequestCallBack;
import com.jalladex.studentlifemobileapi.resource.request.edit.put.callback.PutRequestCallBack;
import com.jalladex.view.MainView;
import com.jalladex.view.uicomponents.uiblock.UIBHorizontalSeparator;
import com.jalladex.view.uicomponents.uiblock.UIBLeftNeutralColorIconRowItem;
import com.jalladex.view.uicomponents.uiblock.UIBlocksContainer;

import java.net.HttpURLConnection;

import app.analytics.AnalyticsContext;
import analytics.OnClick;
import app.AppContext;
import app.resources.UIUtils;
import chat.ChatNavigation;
import userprofile.ProfileHeaderUtils;
import app.util.ResultCallback;

public class OtherUserProfilePage extends ProfileSubPage {
	
	private ProfileHeaderUtils.Header	header;
	
	private View friendRequestContainer;
	private View acceptButton;
	private View declineButton;
	private LinearLayout otherOptionsContainer;
	
	/**
	 * Stays null until loadProfileData sees a non-null user, and rebuildOptions draws nothing
	 * before then, so the click handlers it creates can unbox userId to an int.
	 */
	private @Nullable Integer userId = null;
	private boolean isFriend = false;
	/**
	 * Set while an add-friend or remove-friend call is pending; rebuildOptions then shows a
	 * Working row in place of the friend action.
	 */
	private boolean requestInFlight = false;
	/**
	 * Set while an accept or decline call is pending; rebuildOptions then keeps the request
	 * buttons visible but disabled.
	 */
	private boolean responseInFlight = false;
	private boolean hasIncomingRequest; // friend request received
	private boolean hasOutgoingRequest; // friend request sent, pending
	
	OtherUserProfilePage(AppContext appContext, MainView mainView, ProfileData profileData) {
		super(appContext, mainView, profileData);
	}
	
	@Override
	public int getSubLayoutID() {
		return R.layout.subpage_other_user_profile;
	}
	
	@Override
	public void initSubComponents(View contentView) {
		header 		= new ProfileHeaderUtils.Header(contentView);
		
		friendRequestContainer = contentView.findViewById(R.id.component_other_profile_footer_receive_friendship_request_container);

		acceptButton = contentView.findViewById(R.id.component_other_profile_footer_receive_friendship_request_accept_button);
		declineButton = contentView.findViewById(R.id.component_other_profile_footer_receive_friendship_request_decline_button);
		otherOptionsContainer = contentView.findViewById(R.id.component_other_profile_footer_other_options_container);

		acceptButton.setOnClickListener(new TrackedClickListener(OnClick.ACCEPT) {
			@Override
			public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
				// Reads the user at click time, so a tap before the profile has loaded does
				// nothing.
				final User foreignUser = profileData.user;
				if(foreignUser == null) return;
				
				UIUtils.DialogParams dialogParams = new UIUtils.DialogParams(appContext.getMainActivity())
				.setMessageResId(R.string.confirm_request_question)
				.setNegativeButtonResId(R.string.cancel)
				.setPositiveButtonResId(R.string.yes)
				.setPositiveButtonAction(new Runnable() {
					@Override
					public void run() {
						// Set before the call, so the posted rebuild disables both request buttons
						// while the response is pending.
						responseInFlight = true;
						refreshOptionsOnUiThread();
						FriendRequestResponder.respond(appContext, foreignUser.id, true, new ResultCallback<Boolean>() {
							@Override
							public void result(@NonNull Boolean success) {
								responseInFlight = false;
								// hasIncomingRequest is left set. A true result still wins because
								// rebuildOptions checks isFriend first, and a false one brings
								// back the enabled buttons.
								isFriend = Boolean.TRUE.equals(success);
								refreshOptionsOnUiThread();
							}
						});
					}});
				UIUtils.showDialog(dialogParams);
				itemActions.complete();
			}});
		
		declineButton.setOnClickListener(new TrackedClickListener(OnClick.DECLINE) {
			@Override
			public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
				final User foreignUser = profileData.user;
				if(foreignUser == null) return;
				
				UIUtils.DialogParams dialogParams = new UIUtils.DialogParams(appContext.getMainActivity())
				.setMessageResId(R.string.decline_request_question)
				.setNegativeButtonResId(R.string.cancel)
				.setPositiveButtonResId(R.string.yes)
				.setPositiveButtonAction(new Runnable() {
					@Override
					public void run() {
						responseInFlight = true;
						refreshOptionsOnUiThread();
						FriendRequestResponder.respond(appContext, foreignUser.id, false, new ResultCallback<Boolean>() {
							@Override
							public void result(@NonNull Boolean success) {
								responseInFlight = false;
								// Only a successful decline clears the incoming request, letting
								// rebuildOptions fall through to the later branches; on failure
								// the buttons come back enabled.
								if(Boolean.TRUE.equals(success)) {
									hasIncomingRequest = false;
								}
								refreshOptionsOnUiThread();
							}
						});
					}});
				UIUtils.showDialog(dialogParams);
				itemActions.complete();
			}});
	}

	/**
	 * Appends one titled icon row followed by a separator. The status rows for Working and Request
	 * sent pass a null listener.
	 */
	private void addOptionRow(LinearLayout container, @StringRes int titleResId, @DrawableRes int iconResId,
			@Nullable TrackedClickListener onClick) {
		UIBLeftNeutralColorIconRowItem row = UIBlocksContainer.createUIBlock(appContext.getMainActivity(),
				new UIBLeftNeutralColorIconRowItem.Params(appContext.getMainActivity()).setIconImageResId(iconResId)
						.setTitle(titleResId).setOnClickListener(onClick));
		container.addView(row.getInflatedView());
		container.addView(UIBlocksContainer
				.createUIBlock(appContext.getMainActivity(), new UIBHorizontalSeparator.Params(appContext.getMainActivity())).getInflatedView());
	}

	/**
	 * Asks for confirmation first, with the question and positive button text both chosen by
	 * shouldBlock; only the positive button reaches changeBlockStatus.
	 */
	private void confirmBlockChange(@NonNull final User foreignUser, final boolean shouldBlock) {
		UIUtils.DialogParams dialogParams = new UIUtils.DialogParams(appContext.getMainActivity())
				.setMessageResId(shouldBlock ? R.string.block_user_question : R.string.unblock_user_question)
				.setPositiveButtonText(appContext.getMainActivity().getString(
						shouldBlock ? R.string.block : R.string.unblock))
				.setNegativeButtonText(appContext.getMainActivity().getString(R.string.cancel)).setPositiveButtonAction(new Runnable() {
					@Override
					public void run() {
						changeBlockStatus(foreignUser, shouldBlock);
					}
				});
		UIUtils.showDialog(dialogParams);
	}

	private void changeBlockStatus(@NonNull User user, final boolean shouldBlock) {
		// Shows the profile wait view before the call, and the callback calls
		// profileData.refreshUI whatever result code comes back.
		profileData.setWaitViewVisible(true);
		PutRequestCallBack<User> callback = new PutRequestCallBack<User>() {

			@Override
			public void requestResult(User result, int httpResultCode, String resultMessage) {
				profileData.refreshUI();
				// When blocking, a notice on how to unblock follows the refresh.
				if (shouldBlock) {
					UIUtils.DialogParams dialogParams = new UIUtils.DialogParams(appContext.getMainActivity())
							.setTitleResId(R.string.added_to_blocklist)
							.setMessageResId(R.string.how_to_unblock_message);
					UIUtils.showDialog(dialogParams);
				}
			}
		};
		if (shouldBlock) {
			appContext.getApiClient().blockUser(user.id, callback);
		} else {
			appContext.getApiClient().unblockUser(user.id, callback);
		}
	}
	
	/**
	 * Posts rebuildOptions to the main activity's UI thread, since its callers include API
	 * callbacks and rebuildOptions changes views.
	 */
	private void refreshOptionsOnUiThread() {
		appContext.getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rebuildOptions();
			}
		});
	}

	/**
	 * Clears the container and picks exactly one friendship state in priority order: friend,
	 * response pending, request pending, incoming request, outgoing request, else add friend.
	 * Example: a user loaded with is_friend false and pending_friend_request_received true, with
	 * nothing in flight, gets the enabled accept and decline buttons and no friend row. The
	 * Message, Block and Report rows follow in every state, the last two only when
	 * profileData.user is set.
	 */
	private void rebuildOptions() {
		if(userId == null) return;

		// Rows are rebuilt on every call, so the listeners created here capture the current flags
		// and the current user.
		otherOptionsContainer.removeAllViews();

		if (isFriend) {
			friendRequestContainer.setVisibility(View.GONE);

			addOptionRow(otherOptionsContainer, R.string.friends, R.drawable.ic_check,
					new TrackedClickListener(OnClick.OPEN_REMOVE_FRIEND_DIALOG) {
						@Override
						public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
							final User foreignUser = profileData.user;
							if (foreignUser == null) return;

							UIUtils.DialogParams dialogParams = new UIUtils.DialogParams(appContext.getMainActivity())
									.setMessage(appContext.getMainActivity().getString(R.string.unfriend_x_question, foreignUser.username))
									.setPositiveButtonText(appContext.getMainActivity().getString(R.string.unfriend))
									.setNegativeButtonText(appContext.getMainActivity().getString(R.string.cancel))
									.setPositiveButtonAction(new Runnable() {
										@Override
										public void run() {
											requestInFlight = true;
											refreshOptionsOnUiThread();
											appContext.getApiClient().removeFriend(userId, new PutRequestCallBack<User>() {
												@Override
												protected void requestResult(@Nullable User result) {
													// A null result leaves isFriend set, so the Friends
													// row comes back; a non-null one drops the rebuild
													// to the later branches.
													if (result != null) isFriend = false;
													requestInFlight = false;
													refreshOptionsOnUiThread();
												}
											});
										}
									});
							UIUtils.showDialog(dialogParams);
							itemActions.complete();
						}
					});
		} else if (responseInFlight) {
			// While accept or decline is pending, no friend row is added; the request buttons stay
			// visible and disabled.
			friendRequestContainer.setVisibility(View.VISIBLE);
			acceptButton.setEnabled(false);
			declineButton.setEnabled(false);
		} else if (requestInFlight) {
			friendRequestContainer.setVisibility(View.GONE);

			addOptionRow(otherOptionsContainer, R.string.working, R.drawable.ic_add, null);
		} else if (hasIncomingRequest) {
			friendRequestContainer.setVisibility(View.VISIBLE);
			acceptButton.setEnabled(true);
			declineButton.setEnabled(true);
		} else if (hasOutgoingRequest) {
			friendRequestContainer.setVisibility(View.GONE);

			addOptionRow(otherOptionsContainer, R.string.friend_request_sent, R.drawable.ic_check, null);
		} else {
			friendRequestContainer.setVisibility(View.GONE);

			TrackedClickListener addFriendAction = new TrackedClickListener(OnClick.ADD_FRIEND) {
				@Override
				public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
					// Ignores taps that land before the posted rebuild swaps this row for the
					// Working row.
					if(requestInFlight) return;
				
					requestInFlight = true;
					refreshOptionsOnUiThread();
				
					appContext.getApiClient().sendFriendRequest(userId, new PostRequestCallBack<FriendRequest>() {
						@Override
						protected void requestResult(@Nullable FriendRequest result, int httpResultCode, String rawResponse) {
							requestInFlight = false;
							if (result == null) {
								// Only a 403 gets a message, saying the request cannot be sent to
								// a blocked user; other failures just bring the add-friend row
								// back.
								if(httpResultCode == HttpURLConnection.HTTP_FORBIDDEN) {
									UIUtils.DialogParams dialogParams = new UIUtils.DialogParams(appContext.getMainActivity())
										.setTitleResId(R.string.error)
										.setMessageResId(R.string.user_is_blocked_cannot_send_request);
									UIUtils.showDialog(dialogParams);
								}
							} else {
								// A sent request switches the rebuilt row to the non-clickable
								// Request sent status.
								hasOutgoingRequest = true;
							}
							refreshOptionsOnUiThread();
						}
					});
					itemActions.complete();
				}
			};

			addOptionRow(otherOptionsContainer, R.string.add_friend, R.drawable.ic_add, addFriendAction);
		}

		// The Message row depends on the community config, not on the friendship state.
		if (appContext.getModel().getCommunityConfig().isMessagingEnabled()) {
			TrackedClickListener messageAction = new TrackedClickListener(OnClick.OPEN_OTHER_USER_CHAT) {
				@Override
				public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
					ChatNavigation.openUserChat(mainView, userId, 1);
					itemActions.complete();
				}
			};
			addOptionRow(otherOptionsContainer, R.string.message, R.drawable.ic_all, messageAction);
		}

		final User user = profileData.user;
		if (user != null) {
			// A null is_blocked counts as not blocked, so the row then offers Block.
			final boolean blocked = Boolean.TRUE.equals(user.is_blocked);

			TrackedClickListener toggleBlocked = new TrackedClickListener(blocked ? OnClick.UNBLOCK_USER : OnClick.BLOCK_USER) {
				@Override
				public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
					// Passes the opposite of the state captured at rebuild, so the dialog and the
					// request match the label on the row.
					confirmBlockChange(user, !blocked);
					itemActions.complete();
				}
			};
			addOptionRow(otherOptionsContainer, blocked ? R.string.unblock_user : R.string.block_user, R.drawable.ic_block,
					toggleBlocked);

			TrackedClickListener reportUser = new TrackedClickListener(OnClick.REPORT_USER) {
				@Override
				public void onClickImpl(View clicked, @NonNull ClickCompletion itemActions) {
					mainView.openPage(new ReportUserPage(mainView, userId));
					itemActions.complete();
				}
			};
			addOptionRow(otherOptionsContainer, R.string.action_report_user, R.drawable.ic_flag, reportUser);
		}
	}

	@Override
	public void loadProfileData() {
		final User foreignUser = profileData.user;
		// The header is updated even for a null user, before the early return that leaves the
		// options unbuilt.
		ProfileHeaderUtils.updateHeader(appContext, header, foreignUser, true);

		if (foreignUser == null) return;

		userId = foreignUser.id;
		// Each flag treats a null field as false; for example, an is_friend of null gives isFriend
		// false.
		isFriend = Boolean.TRUE.equals(foreignUser.is_friend);
		hasIncomingRequest = Boolean.TRUE.equals(foreignUser.pending_friend_request_received);
		hasOutgoingRequest = Boolean.TRUE.equals(foreignUser.pending_friend_request_sent);

		rebuildOptions();
	}
	
	@Override
	public AnalyticsContext getAnalyticsCurrentContext() {
		return AnalyticsContext.OTHER_USER_PROFILE;
	}
	
	@Override
	public int getTitleResId() {
		return R.string.profile;
	}
	
}
