/*
 * Holds a tab and an int kind, and on run calls a() on the tab. Any Throwable from that call is
 * handed to h_2.a instead of escaping run.
 */
package com.tellefen.android.tallator.ui.analysis;

import com.google.android.material.tabs.TabLayout;

import qg.h_2;

public final class TabSelectRunnable implements Runnable {
    public final int kind;
    public final TabLayout.f_2 tab;

    public TabSelectRunnable(TabLayout.f_2 tab, int kind) {
        this.kind = kind;
        this.tab = tab;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        TabLayout.f_2 tab = this.tab;
        // Both branches do the same thing: skip a null tab, otherwise call a() and pass any
        // Throwable to h_2.a. Whatever value kind holds, the outcome is the same.
        switch (kind) {
            case 0:
                if (tab != null) {
                    try {
                        tab.a();
                        return;
                    } catch (Throwable e) {
                        h_2.a(e);
                        return;
                    }
                }
                return;
            default:
                if (tab != null) {
                    try {
                        tab.a();
                        return;
                    } catch (Throwable e) {
                        h_2.a(e);
                        return;
                    }
                }
                return;
        }
    }
}
