/*
 * Handles a tap on a theme's play icon. It marks that card selected, redraws the list and hands
 * the theme's text, name and enabled flag to the hosting ThemeActivity.
 */
package app.gallery;

import android.view.View;

import ixlerex.photovideomaker.activity.ThemeActivity;

public class ThemePlayClickListener implements View.OnClickListener {
	public final int position;
	public final ThemeAdapter adapter;

	public ThemePlayClickListener(ThemeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		ThemeAdapter adapter = this.adapter;
		adapter.selectedPosition = position;
		// Rebinding every card clears the old highlight; the context used next must be a
		// ThemeActivity, or the cast throws.
		adapter.notifyDataSetChanged();
		((ThemeActivity) this.adapter.context).prepareTheme(
				this.position,
				this.adapter.themes.get(this.position).text,
				this.adapter.names.get(this.position).text,
				this.adapter.themes.get(this.position).enabled);
	}

}
