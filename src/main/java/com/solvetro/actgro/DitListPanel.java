/*
 * Shows a popup list of entries, each row showing an entry's title and content, and reports the
 * user's choice through a SelectListener. Callers get a panel from create, then chain setItems and
 * setSelectListener before setMode, because setMode is what binds the current items into the rows.
 * Tapping a row, or a title action other than 2 or 3, passes the entry with selection 1 and
 * dismisses. The close button passes a null entry with 0 and dismisses, and back passes a null
 * entry with 9. The add button and the edit and delete actions open their own edit or confirm
 * dialogs.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.View;

import com.comm.init.AppConfig;
import com.comm.view.PopupPanel;
import com.app.edit.SingleEditPanel;
import com.zalvitia.list.ItemList;
import com.zalvitia.yesno.ConfirmPanel;
import com.brivodor.sound.SoundManager;
import com.lib.view.views.BaseDialog;
import com.lib.with.util.Texts;
import com.lib.with.vtil.Adapters;
import com.lib.with.vtil.AnimTargets;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.ListViews;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class DitListPanel {
	private DitListPanel() {
	}

	public static class ListPanel extends PopupPanel {
		public interface SelectListener {
			void onSelect(ItemList.Entry selectable, int selection);
		}

		ListViews.ListHolder listView;
		AnimTarget addButton;

		/**
		 * May be null; every notify path checks it before calling.
		 */
		SelectListener selectListener;

		ArrayList<ItemList.Entry> items;
		public ListPanel setItems(ArrayList<ItemList.Entry> items) { this.items = items; return this; }
		AppConfig.ConfigReader theme;
		boolean selectable;
		int mode;

		private ListPanel(final Context context) {
			super(context, R.layout.game_body_keyboard_dit, 0);
			// The list sits inside the popup's root layout, and each row is inflated from the
			// adapter layout.
			listView = ListViews.create(context, root, R.id.listView, R.layout.game_body_keyboard_dit_adapt);
			mainGroup.setOnPress(() -> noOp());
			closeButton.setOnPress(() -> onCloseRequested());
			noButton.gone();
			yesButton.gone();

			addButton = AnimTargets.from(context, root, R.id.groAdd).setOnClick(new AnimTarget.ClickListener() {
				@Override
				public void onClick() {
					SingleEditPanel.create(context)
							.setListener(new SingleEditPanel.SingleEditView.ResultListener() {
								@Override
								public void onResult(int vocaId, String title) {
									Texts.trim(title);
								}
							})
							.setValues("단어 추가", "단어를 입력하세요.", "확인", null, null)
							.show();
				}

			});
			// bindItems reads this for row text colors, so it is set here, before setMode can bind
			// any rows.
			theme = AppConfig.get(context);
		}

		private static void noOp() {
		}

		private void onCloseRequested() {
			notifySelection(0, true);
		}

		/**
		 * Plays the close sound first, then reports a null entry because no row was chosen; only
		 * callers passing closePanel true dismiss here.
		 */
		private void notifySelection(int selection, boolean closePanel) {
			SoundManager.getInstance(context).playClose();
			if (selectListener != null) {
				selectListener.onSelect(null, selection);
			}
			if (closePanel) {
				dismiss();
			}
		}

		/**
		 * position must be a valid index into items as they were bound; the panel dismisses
		 * whether or not a listener is set.
		 */
		private void onItemSelected(int position) {
			if (selectListener != null) {
				selectListener.onSelect(items.get(position), 1);
			}
			dismiss();
		}

		/**
		 * Each row's handlers capture that row's position, so items must not be reordered or
		 * shrunk after binding without calling setMode again.
		 */
		private void bindItems() {
			listView.setItems(items).bind(new Adapters.Adapter.ItemBinder() {
				@Override
				public void onBindItem(View itemView, ArrayList list, final int position) {
					AnimTargets.fromLayout(context, itemView, R.id.groMain).setOnClick(new AnimTarget.ClickListener() {
						@Override
						public void onClick() {
							onItemSelected(position);
						}
					});
					AnimTargets.from(context, itemView, R.id.groTitle).setOnAction(new AnimTarget.ActionListener() {
						@Override
						public void onAction(int actionId) {
							// panel stays null only on the select branch, which returns first, so
							// show is reached only for actions 2 and 3.
							BaseDialog panel = null;
							// 2: edit the word, 3: delete it, anything else selects it
							if (actionId == 2) {
								// The edit dialog is prefilled with this row's current title.
								panel = SingleEditPanel.create(context)
										.setListener(new SingleEditPanel.SingleEditView.ResultListener() {
											@Override
											public void onResult(int vocaId, String title) {
												Texts.trim(title);
											}
										})
										.setValues("단어 수정", "단어를 입력하세요.", "확인", items.get(position).getTitle(), null);
							} else if (actionId == 3) {
								panel = ConfirmPanel.create(context)
										.setListener(new ConfirmPanel.ConfirmView.AnswerListener() {
											@Override
											public void onAnswer(int selection) {
											}
										})
										.setValues("단어 삭제", "단어를 삭제할까요?", "예", "아니오");

							} else {
								onItemSelected(position);
								return;
							}
							panel.show();
						}
					})
							.setText(items.get(position).getTitle())
							.setSubText(items.get(position).getContent())
							.setTextColor(theme.getValue("theme_bodyTitle"))
							.setSubTextColor(theme.getValue("theme_bodyContent"))
					;
				}
			});
		}

		public boolean isSelectable() {
			return selectable;
		}

		public ListPanel setSelectable(boolean selectable) {
			this.selectable = selectable;
			return this;
		}

		@Override
		public void onBack() {
			// Back reports code 9, and unlike the close button this method does not dismiss the
			// panel itself.
			notifySelection(9, false);
		}

		public ListPanel setSelectListener(SelectListener selectListener) {
			this.selectListener = selectListener;
			return this;
		}

		public ListPanel setMode(int mode) {
			this.mode = mode;
			titleView.setText("즐겨찾기");
			// Binding happens here, so setItems must come first; calling setMode again rebinds
			// whatever list items holds at that time.
			bindItems();
			return this;
		}
	}

	public static ListPanel create(Context context) {
		return new ListPanel(context);
	}
}
