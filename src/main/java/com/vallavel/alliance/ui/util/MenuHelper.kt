/*
 * Builds toolbar menus from MenuTreeItem lists: right-side items go into an Android Menu as
 * titled, tinted icons or custom action views, and left-side items go into a LinearLayout as
 * custom menu item views. Plain-icon clicks and the photo share item go through handleItemClick,
 * which sends hosts containing "share" to ShareHelper and launches other links as ACTION_VIEW
 * intents only after validateMenuItemDeeplink passes. The inbox helpers set a badge count on the
 * first inbox item, either from a PushProvider callback or from a given count, and then hand the
 * same list to the caller's callback.
 */
package com.vallavel.alliance.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import com.vallavel.alliance.core.R
import com.vallavel.alliance.data.models.configuration.MenuTreeItem
import com.vallavel.alliance.sys.providers.ColorProvider
import com.vallavel.alliance.sys.providers.LanguageProvider
import com.vallavel.alliance.sys.providers.interfaces.messaging.PushProvider
import com.vallavel.alliance.sys.util.ShareHelper
import com.vallavel.alliance.sys.util.android.PackageUtils
import com.vallavel.alliance.ui.views.menu.ICustomMenuItem
import com.vallavel.alliance.ui.views.menu.LargeAnimatedMenuItem
import com.vallavel.alliance.ui.views.menu.LargeMenuItem
import com.vallavel.alliance.ui.views.menu.SmallMenuItem
import java.net.URISyntaxException

object MenuHelper {
	/**
	 * One key serves as the language string key, the content description label and the drawable
	 * resource name.
	 */
	private val SHARE_ITEM = "share"

	fun createToolbarMenu(
		context: Context?,
		menu: Menu,
		menuItems: List<MenuTreeItem>?
	) {
		// Items whose id is already in the menu are skipped, so repeated calls add only new
		// entries; the id is converted the same way in createToolbarMenuItem, so lookup and
		// insertion match.
		menuItems?.reversed()?.forEach {
			if (menu.findItem(it.id.toInt()) == null) {
				createToolbarMenuItem(context, menu, it)
			}
		}
	}

	fun createPhotoDetailShareMenuItem(
		context: Context?,
		menu: Menu,
	) {
		val shareItem = menu.add(0, "573".toInt(), 0, LanguageProvider.getString(SHARE_ITEM)).apply {
			contentDescription = ContentDescriptionHelper.getTraitedLabel(SHARE_ITEM, ContentDescriptionHelper.ADATrait.BUTTON)
		}

		context?.let { it ->
			shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

			// getIdentifier returns 0 when no drawable of that name exists; the item then has no
			// icon, and tintMenuIcon does nothing.
			val resId = it.resources.getIdentifier(SHARE_ITEM, "drawable", it.packageName)
			if (resId != 0) {
				shareItem.setIcon(resId)
			}
			tintMenuIcon(it, shareItem, ColorProvider.getColor("style_config.top_bar_icon_tint"))

			shareItem.setOnMenuItemClickListener {
				// The host of this link is "photo_share", which contains "share", so
				// handleItemClick passes it to ShareHelper rather than launching an intent.
				val deeplink =
					"alliance-new-sandbox://photo_share?content_type=photo&analytics_title={Photo.analytics_title}&analytics_id={Photo.analytics_id}&share_url={Photo.imageUrl}&image_url={Photo.imageUrl}&click_tracking_name=Share"
				handleItemClick(context, deeplink)
				true
			}
		}
	}

	private fun createToolbarMenuItem(
		context: Context?,
		menu: Menu,
		item: MenuTreeItem,
	) {
		val menuItem = menu.add(0, item.id.toInt(), item.position, item.displayName).apply {
			// Links starting with "http" get an extra spoken suffix saying they open in an
			// external browser.
			contentDescription = if (item.deepLink.startsWith("http")) {
				ContentDescriptionHelper.getTraitedLabel(
					item.displayName,
					ContentDescriptionHelper.ADATrait.BUTTON
				) + LanguageProvider.getString(R.string.open_in_external_browser)
			} else {
				ContentDescriptionHelper.getTraitedLabel(
					item.displayName,
					ContentDescriptionHelper.ADATrait.BUTTON
				)
			}
		}

		// With a null context the item keeps only its title and content description, with no
		// show-as-action flag, icon or click listener.
		context?.let { it ->
			menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
			// Animated and large variants become action views that are given the deeplink; the
			// click listener below is attached only in the small-icon branch.
			if (item.imageIsAnimated) {
				val animatedIcon = LargeAnimatedMenuItem(it)
				animatedIcon.setIdentifier(item.iconIdentifier)
				animatedIcon.setDeepLink(item.deepLink)
				animatedIcon.contentDescription =
					ContentDescriptionHelper.getTraitedLabel(
						item.displayName,
						ContentDescriptionHelper.ADATrait.BUTTON
					)
				menuItem.setActionView(animatedIcon)
			} else if (item.iconIsLarge) {
				val largeIcon = LargeMenuItem(it)
				largeIcon.setIdentifier(item.iconIdentifier)
				largeIcon.setDeepLink(item.deepLink)
				largeIcon.contentDescription = if (item.deepLink.startsWith("http"))
					ContentDescriptionHelper.getTraitedLabel(item.displayName, ContentDescriptionHelper.ADATrait.BUTTON) + LanguageProvider.getString(
						R.string.open_in_external_browser)
				else
					ContentDescriptionHelper.getTraitedLabel(item.displayName, ContentDescriptionHelper.ADATrait.BUTTON)
				menuItem.setActionView(largeIcon)
			} else {
				val resId = it.resources.getIdentifier(item.iconIdentifier, "drawable", it.packageName)
				if (resId != 0) {
					menuItem.setIcon(resId)
				}
				tintMenuIcon(it, menuItem, ColorProvider.getColor("style_config.top_bar_icon_tint"))

				menuItem.setOnMenuItemClickListener {
					handleItemClick(context, item)
					// Returning true marks the click as consumed.
					true
				}
			}
		}
	}

	fun createToolbarLeftMenu(
		context: Context?,
		menu: LinearLayout,
		menuItems: List<MenuTreeItem>?
	) {
		// Existing views are cleared first, so calling this again replaces the left menu instead
		// of appending to it.
		menu.removeAllViews()
		menuItems?.forEach {
			createToolbarLeftMenuItem(context, menu, it)
		}
		menu.invalidate()
	}


	private fun createToolbarLeftMenuItem(
		context: Context?,
		menu: LinearLayout,
		item: MenuTreeItem,
	){
		// With a null context nothing is added to the layout for this item.
		context?.let {
			val menuItem =
				if (item.imageIsAnimated) {
					LargeAnimatedMenuItem(it)
				} else if (item.iconIsLarge) {
					LargeMenuItem(it)
				} else {
					SmallMenuItem(it)
				} as ICustomMenuItem

			// The cast to FrameLayout below requires every ICustomMenuItem created here to be a
			// FrameLayout.
			menuItem.setTintColor(ColorProvider.getColor("style_config.top_bar_icon_tint"))
			(menuItem as FrameLayout).contentDescription = if (item.deepLink.startsWith("http"))
				ContentDescriptionHelper.getTraitedLabel(item.displayName, ContentDescriptionHelper.ADATrait.BUTTON) + LanguageProvider.getString(R.string.open_in_external_browser)
			else
				ContentDescriptionHelper.getTraitedLabel(item.displayName, ContentDescriptionHelper.ADATrait.BUTTON)
			menuItem.setTintColor(ColorProvider.getColor("style_config.top_bar_icon_tint"))
			menuItem.setIdentifier(item.iconIdentifier)
			menuItem.setDeepLink(item.deepLink)

			menu.addView(menuItem)
		}
	}

	private fun tintMenuIcon(
		context: Context,
		item: MenuItem,
		@ColorInt color: Int
	) {
		// DrawableCompat.wrap lets the tint apply on older platform versions; items without an
		// icon are left untouched.
		item.icon?.let {
			val wrapped = DrawableCompat.wrap(it)
			DrawableCompat.setTint(wrapped, color)
			item.icon = wrapped
		}
	}

	private fun handleItemClick(
		context: Context,
		item: MenuTreeItem,
	) {
		handleItemClick(context, item.deepLink)
	}

	private fun handleItemClick(
		context: Context,
		deepLink: String?,
	) {
		// Null or empty links are ignored. The "share" host test ignores case, so "Photo_Share"
		// also matches.
		deepLink?.let { url ->
			if (url.isNotEmpty()) {
				val uri = Uri.parse(url)
				if (uri.host?.contains("share", true) == true) {
					ShareHelper.handleShareItem(context, uri)
				} else {
					if (validateMenuItemDeeplink(url)) {
						val lookupIntent = Intent(Intent.ACTION_VIEW, uri)
						PackageUtils.safeLaunchIntent(context, lookupIntent)
					}
				}
			}
		}
	}

	/**
	 * Function to validate that open_webview and open_alliance_webview deeplinks have the
	 * required query parameters.
	 *
	 * @param urlString - the URL for the deeplink to check.
	 */
	fun validateMenuItemDeeplink(urlString: String?): Boolean {
		return if (!urlString.isNullOrEmpty()) {
			try {
				val validLink: Boolean
				val uri = Uri.parse(urlString)
				when (uri.host) {
					"open_webview" -> {
						val link: String? = uri.getQueryParameter("link")
						validLink = !link.isNullOrEmpty()
					}
					"open_alliance_webview" -> {
						val componentLookupKey: String? = uri.getQueryParameter("component_lookup_key")
						validLink = !componentLookupKey.isNullOrEmpty()
					}
					else -> {
						validLink = true
					}
				}
				validLink
			}
			catch (exception: URISyntaxException) {
				false
			}
		}
		else {
			false
		}
	}

	fun shouldCheckForMiniMenuInboxCount(
		items: List<MenuTreeItem>,
		provider: PushProvider?,
	): Boolean {
		// This is true only when the provider reports inbox count support and at least one item is
		// an inbox item; a null provider gives false.
		return if (provider?.supportsInboxCount == true) {
			if (items.isEmpty()) {
				false
			} else {
				items.any { it.isInboxItem() }
			}
		} else {
			false
		}
	}

	fun loadAccountCenterMiniMenuWithInboxCount(
		items: List<MenuTreeItem>,
		provider: PushProvider?,
		callback: (List<MenuTreeItem>) -> Unit,
	) {
		if (shouldCheckForMiniMenuInboxCount(items, provider)) {
			// The callback runs only after the provider returns the count. Only the first inbox
			// item gets the badge, and the items are changed in place.
			provider?.getUnreadMessageCount { count ->
				val inboxItem = items.firstOrNull{ it.isInboxItem() }
				inboxItem?.apply { this.badgeCount = count }
				callback.invoke(items)
			}
		} else {
			callback.invoke(items)
		}
	}

	/**
	 * This overload takes a count the caller already has, so it sets the badge and calls the
	 * callback at once, without asking a provider.
	 */
	fun loadAccountCenterMiniMenuWithInboxCount(
		items: List<MenuTreeItem>,
		count: Int,
		callback: (List<MenuTreeItem>) -> Unit,
	) {
		val inboxItem = items.firstOrNull{ it.isInboxItem() }
		inboxItem?.apply { this.badgeCount = count }
		callback.invoke(items)
	}
}
