/*
 * Handles a tap on a theme thumbnail the same way as the play icon. The card becomes selected, all
 * cards rebind, and prepareTheme gets the theme's text, name and enabled flag.
 */
package app.gallery;

import android.view.View;

import ixlerex.photovideomaker.activity.ThemeActivity;

public class ThemeThumbClickListener implements View.OnClickListener {
	public final int position;
	public final ThemeAdapter adapter;

	public ThemeThumbClickListener(ThemeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View paramView) {
		ThemeAdapter themeAdapter = this.adapter;
		// Setting this before the notify call makes the rebind move the highlight to this card.
		themeAdapter.selectedPosition = position;
		themeAdapter.notifyDataSetChanged();
		((ThemeActivity) adapter.context).prepareTheme(this.position, adapter.themes.get(this.position).text, adapter.names.get(this.position).text, adapter.themes.get(position).enabled);
	}
}
