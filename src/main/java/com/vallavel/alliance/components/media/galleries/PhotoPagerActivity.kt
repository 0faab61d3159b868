package com.vallavel.alliance.components.media.galleries

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.vallavel.alliance.ui.activities.base.SinglePaneToolbarActivity

/**
 * The photo pager opened from a gallery grid (extras gallery_id, photo_id).
 */
class PhotoPagerActivity : SinglePaneToolbarActivity() {
    override fun onCreatePane(): Fragment = PhotoPagingFragment.create(intent?.extras ?: Bundle())
}
