package com.vallavel.alliance.sys.providers.interfaces

import android.os.Bundle
import com.vallavel.alliance.ui.fragments.AllianceFragment

/** Builds a partner's fragment for the component key it is registered under. */
interface IFragmentProvider {
    fun create(args: Bundle): AllianceFragment?
}
