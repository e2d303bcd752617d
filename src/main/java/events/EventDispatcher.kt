package events

import org.greenrobot.eventbus.EventBus

/** The app's event bus. */
object EventDispatcher {
    fun getDefault(): EventBus = EventBus.getDefault()
}
