/*
 * Shows a license button that opens a yes/no dialog with the dictionary content license text.
 * Choosing 1 opens the dictionary site in the browser. refresh hides the button in simple mode, so
 * it must run after that flag is set.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.zalvitia.yesno.YesNoDialog;
import com.lib.view.views.BodyView;
import com.lib.with.util.Browser;
import com.lib.with.vtil.AnimTargets;
import com.mcu.game.kor.cross.sympathy.free.R;

public class LicenseMenu {
	private LicenseMenu() {
	}
	public static LicenseView create(Context context, ViewGroup parent) {
		return new LicenseView(context, parent);
	}

	public static class LicenseView extends BodyView {
		AnimTargets.AnimTarget licenseButton;

		private LicenseView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.main_body_license);
			licenseButton = AnimTargets.fromId(context, parent, R.id.groLicense)
				.setOnClick(  new AnimTargets.AnimTarget.ClickListener() {
					@Override
					public void onClick() {
						String url = "https://opendict.korean.go.kr/main";
						YesNoDialog.of(context).setListener(new YesNoDialog.Builder.Listener(){
								@Override
								public void onResult(int choice) {
									// Only result 1 opens the page; any other result does nothing.
									if (choice == 1) {
										Browser.getInstance(context).setUrl(url).open();
									}
								}})
							.setContent(
							"License",
							"크리에이티브 커먼즈 저작자표시-동일조건변경허락 2.0 대한민국 라이선스\n국립국어원(우리말샘)에 의해 창작된 단어의 뜻\n(https://opendict.korean.go.kr/main)은 크리에이티브 커먼즈\n(https://creativecommons.org/licenses/by-sa/2.0/kr)에 따라 이용할 수 있습니다.",
							"바로가기")
							.setHeightPercent(44)
							.setWidthPercent(83)
							.show();
					}}
				).setTextColorRes(R.color.this_white);
		}

		public void refresh() {
			// Never makes the button visible again, so once hidden it stays hidden for this view.
			if (AppFlags.simpleMode)
			    licenseButton.gone();
		}

	}
}
