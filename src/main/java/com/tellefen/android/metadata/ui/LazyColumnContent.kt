package com.tellefen.android.metadata.ui

import androidx.compose.foundation.lazy.j0_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.p3_2
import androidx.compose.runtime.u1_2
import com.tellefen.android.design.navigation.BaseNavigationActivity

class LazyColumnContent(
    exams: u1_2<List<BaseNavigationActivity.NavItem>?>,
    private val fragment: DrawerNavigationFragment
) : (j0_2) -> Unit {
    private val exams: p3_2<List<BaseNavigationActivity.NavItem>?> = exams

    override fun invoke(listScope: j0_2) {
        // The list may be null in the state, but reading it here throws NullPointerException if it
        // still is.
        val list = exams.value!!
        // One lazy item per entry; content type is looked up by index in the same list.
        listScope.e(list.size, null, ContentTypeByIndex(list), b_2.c(-632812321, ExamListItemContent(list), true));
        // After all entries, one DrawerOptionsItemContent item is appended.
        android.support.v4.media.session.a_2.f(listScope, null, b_2.c(-525570115, DrawerOptionsItemContent(fragment), true), 3);
    }
}
