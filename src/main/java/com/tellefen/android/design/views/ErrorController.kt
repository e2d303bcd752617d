/*
 * Shows an inflated error or empty-state layout inside a parent ViewGroup and removes it again,
 * tied to a lifecycle owner. Callers choose the content through configure, showEmpty or
 * showNetworkError. Each of these builds a fresh Config from the constructor's one and calls show,
 * which inflates the layout once, fills it through updateViews and attaches it. With hideAll, show
 * sets the parent's other children to GONE and remembers their visibility so that hide can restore
 * it. ON_DESTROY drops every view reference and stops observing the lifecycle.
 */
package com.tellefen.android.design.views

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.tellefen.android.core.extensions.dpToPx
import com.tellefen.jeemainpreparation.app.R
import images.resizedUrl
import build.BuildChecker

class ErrorController(private var parentView: View?, lifecycleOwner: LifecycleOwner, config: Config) :
    LifecycleEventObserver {
    private var errorView: ViewGroup? = null
    private var errorText: AppCompatTextView? = null
    private var errorSubText: AppCompatTextView? = null
    private var errorImage: AppCompatImageView? = null
    private var errorActionButton: AppCompatButton? = null

    /**
     * Set once ON_DESTROY arrives, and never reset afterwards.
     */
    var destroyed: Boolean = false
        private set
    /**
     * The content updateViews draws. configure replaces it each time it is called.
     */
    private var currentConfig: Config = config
    /**
     * The constructor's Config. It is the base of every configure call and the source showEmpty
     * restores from.
     */
    private val defaultConfig = config
    /**
     * Guards against a double attach and against hiding twice. show flips it to true and hide
     * flips it back to false.
     */
    private var isShowing: Boolean = false
    /**
     * Holds each child's visibility from before show hid it. hide reads an entry and removes it
     * when it restores that child.
     */
    private val hiddenViewVisibilities = hashMapOf<View,Int>()

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun configure(configBlock: (Config) -> Unit) {
        // The copy keeps layout, action text, listener, tint, hideAll and matchParent, but clears
        // the texts and image. Debug builds get the server-error drawable and strings as defaults,
        // and other builds get the no-internet ones.
        currentConfig = defaultConfig.copy(
            imageUrl = null,
            text = null,
            subText = null,
            drawableRes = if (BuildChecker.isDebugBuild())
                R.drawable.ic_server_error else R.drawable.ic_no_internet,
            textResId = if (BuildChecker.isDebugBuild())
                R.string.http_unknown_error else R.string.http_no_internet_error,
            subTextResId = if (BuildChecker.isDebugBuild())
                R.string.http_unknown_error_description else R.string.http_no_internet_error_description
        )
        // The block can change only the var fields. hideAll and actionText stay as they were at
        // construction.
        currentConfig.apply(configBlock)

        show()
    }

    /** The empty state: the texts and picture this controller was made with. */
    fun showEmpty() = configure {
        // Puts back the constructor's values over the defaults configure set. When the default had
        // neither drawableRes nor imageUrl, updateViews then hides the image.
        it.text = defaultConfig.text; it.subText = defaultConfig.subText; it.imageUrl = defaultConfig.imageUrl
        it.textResId = defaultConfig.textResId; it.subTextResId = defaultConfig.subTextResId; it.drawableRes = defaultConfig.drawableRes
    }

    class NetworkErrorAction { var onAction: () -> Unit = {} }

    /** The network error, with the action [block] sets. */
    fun showNetworkError(block: NetworkErrorAction.() -> Unit) {
        // The block runs once here. onAction is read only when the button is clicked.
        val action = NetworkErrorAction().apply(block)
        // The controller passed to the listener is ignored. The text and image keep the network
        // defaults from configure.
        configure { it.actionListener = { action.onAction() } }
    }

    fun hide() {
        if (!isShowing) return
        isShowing = false

        errorView?.let {
            // The view is removed only while it is attached, so removal cannot fail on a detached
            // view.
            if (it.parent != null && parentView is ViewGroup) {
                (parentView as ViewGroup).removeView(it)
            }
        }

        // hideAll comes from the current config, but configure cannot change it, so it matches the
        // value show used.
        if (!currentConfig.hideAll) return

        (parentView as? ViewGroup)?.apply {
            for (index in 0 until childCount) {
                val view: View = getChildAt(index)
                if (view == errorView) continue

                // This uses the same filter as show, so hide touches the same children that show
                // hid.
                if (
                    (view.id == View.NO_ID || !ignoredIds.contains(view.id)) &&
                    (view.tag == null || !ignoredTags.contains(view.tag))
                ) {
                    // A child with no saved entry, such as one added while the error was showing,
                    // becomes VISIBLE. A child that was INVISIBLE before show becomes INVISIBLE
                    // again.
                    view.visibility = hiddenViewVisibilities[view] ?: View.VISIBLE
                    hiddenViewVisibilities.remove(view)
                }
            }
        }
    }

    private fun show() {
        if (!isShowing) {
            isShowing = true
            // The layout is inflated only once and reused by later shows, so layourRes is read
            // only on the first show.
            if (errorView == null) {
                val parent = (parentView as? ViewGroup)
                    ?: throw IllegalStateException("Parentview cannot be null")
                val inflater = LayoutInflater.from(parent.context)

                // attachToRoot is false, so the view gets the parent's layout params but is added
                // later, at the end of show.
                errorView = (inflater.inflate(currentConfig.layourRes ?: R.layout.core_error_view, parent, false) as ViewGroup)
                updateLayoutParams()
                // These lookups stay null when a custom layout lacks an id. Every later use goes
                // through ?. and is skipped in that case.
                errorText = errorView?.findViewById(R.id.error_text)
                errorSubText = errorView?.findViewById(R.id.error_sub_text)
                errorImage = errorView?.findViewById(R.id.error_image)
                errorActionButton = errorView?.findViewById(R.id.error_action_button)
            }
            // The content is filled in before the parent's children are hidden and before the view
            // is attached.
            updateViews()

            if (currentConfig.hideAll) {
               (parentView as? ViewGroup)?.apply {
                    for (index in 0 until childCount) {
                        val view: View = getChildAt(index)
                        if (view == errorView) continue

                        if (
                            (view.id == View.NO_ID || !ignoredIds.contains(view.id)) &&
                            (view.tag == null || !ignoredTags.contains(view.tag))
                        ) {
                           // The visibility is recorded before the child is set to GONE.
                           hiddenViewVisibilities[view] = view.visibility
                           view.visibility = View.GONE
                        }
                    }
                }
            }

            val parentForAttach = (parentView
                ?: throw IllegalStateException("Parent view is null"))

            if (parentForAttach is ViewGroup) {
                errorView?.let {
                    // The view is added as the last child only when it has no parent and is not
                    // already in this one.
                    if (it.parent == null) {
                        val index = parentForAttach.indexOfChild(it)
                        if (index == -1) {
                            parentForAttach.addView(it)
                        }
                    }
                }
            } else {
                throw IllegalStateException("Parent view is not a viewgroup! Viewgroup required")
            }
        } else {
            // When already showing, only the content is refreshed. Hidden children and attachment
            // stay as they are.
            updateViews()
        }
    }

    private fun updateViews() {
        val config = currentConfig
        updateLayoutParams()
        //region visibility

        if (config.text == null && config.textResId == null) {
            throw IllegalArgumentException("Error Controller Text or Resource Id required")
        }

        // Each optional part shows only when its string or resource is set.
        errorActionButton?.visibility =
            if (config.actionText != null || config.actionTextResId != null) View.VISIBLE else View.GONE
        errorSubText?.visibility =
            if (config.subText != null || config.subTextResId != null) View.VISIBLE else View.GONE
        errorImage?.visibility =
            if (config.drawableRes != null || config.imageUrl != null) View.VISIBLE else View.GONE
        //endregion

        //region Text update
        errorText?.text = config.text ?: parentView!!.context.getString(config.textResId!!)

        config.subText?.let {
            errorSubText?.text = it
        }
        // This runs after subText, so when both are set the resource string replaces the literal
        // one.
        config.subTextResId?.let {
            errorSubText?.text = parentView!!.context.getString(it)
        }

        config.actionText?.let {
            errorActionButton?.text = it
        }
        config.actionTextResId?.let {
            errorActionButton?.text = parentView!!.context.getString(it)
        }

        //endregion

        //region Image update
        config.imageUrl?.let { url ->
            errorImage?.apply {
                // The 80 dp size is converted to pixels and requested as a square resized image
                // URL.
                val imageSize = 80.dpToPx
                Glide.with(this).load(url.resizedUrl(imageSize, imageSize)).into(this)
            }
        }
        // This runs after the Glide request, so a config with both imageUrl and drawableRes also
        // sets the drawable.
        config.drawableRes?.let { drawableRes ->
            errorImage?.apply {
                setImageDrawable(ContextCompat.getDrawable(parentView!!.context, drawableRes))
            }
        }
        //endregion

        //region Action listener

        val actionListener = config.actionListener
        // The listener is rebound on every update and captures the current config's listener.
        errorActionButton?.setOnClickListener {
            actionListener.invoke(this)
        }

        //endregion

        //region ImageTint
        config.imageTintColor?.let {
            errorImage?.apply {
                // SRC_IN keeps the image's alpha and paints its visible pixels in the tint color.
                setColorFilter(PorterDuffColorFilter(it, PorterDuff.Mode.SRC_IN))
            }
        }
        //endregion
    }

    private fun updateLayoutParams() {
        errorView?.let {
            // Only the height follows matchParent. The width keeps the inflated value, or
            // MATCH_PARENT when the view has no params yet.
            val layoutParams = (it.layoutParams
                ?: ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                    ).apply {
                height =
                    if (currentConfig.matchParent) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            }
            it.layoutParams = layoutParams
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Clearing the map releases the saved child views along with the other references
            // below.
            hiddenViewVisibilities.clear()
            destroyed = true

            parentView = null
            errorView = null
            errorText = null
            errorSubText = null
            errorImage = null
            errorActionButton = null

            source.lifecycle.removeObserver(this)
        }
    }

    /**
     * Describes what the error view shows. Its var fields are the ones configure blocks may
     * change.
     */
    data class Config(
        val layourRes: Int? = null,
        var text: String? = null,
        var textResId: Int? = null,
        var subText: String? = null,
        var subTextResId: Int? = null,
        val actionText: String? = null,
        val actionTextResId: Int? = null,
        val imageTintColor: Int? = null,
        var imageUrl: String? = null,
        var drawableRes: Int? = null,
        var actionListener: (ErrorController) -> Unit = {},
        val hideAll: Boolean = true,
        val matchParent: Boolean = true
    ) {
        /** An empty state's texts, picture and action, under the bookmark groups screen's names. */
        constructor(title: String, message: String, actionText: Int, image: String, onAction: () -> Unit) :
            this(text = title, subText = message, actionTextResId = actionText, imageUrl = image, actionListener = { onAction() })
    }

    /**
     * Holds the same content fields as Config, but its listener takes no argument, and it has no
     * layout, hideAll or matchParent settings.
     */
    data class ComposeConfig(
        var textResId: Int? = null,
        var text: String? = null,
        val subTextResId: Int? = null,
        var subText: String? = null,
        val actionText: String? = null,
        var actionTextResId: Int? = null,
        val imageTintColor: Int? = null,
        val imageUrl: String? = null,
        var drawableRes: Int? = null,
        var actionListener: () -> Unit = {},
    )
    {
        /** The form the practice subjects screen passes: texts, the action's label and what it does. */
        constructor(text: String?, subText: String?, actionTextResId: Int, drawableRes: Int?, actionListener: () -> Unit) :
            this(null, text, null, subText, null, actionTextResId, null, null, drawableRes, actionListener)
    }

    companion object {
        // Children with one of these tags or ids stay visible when hideAll is set.
        val ignoredTags = linkedSetOf<Any>()
        val ignoredIds = linkedSetOf<Int>()
    }
}
