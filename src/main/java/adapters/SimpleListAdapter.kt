package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import databinding.TestItemHolder
import databinding.TestItemImportantViewHolder
import databinding.TestPerformancePlaceholder

/**
 * The rows of a test analysis's group page: a String is a heading, the first item the group's own
 * performance (with its chart), every other item one of its parts; [binder] fills each row.
 */
class SimpleListAdapter(
    private val items: List<Any>,
    private val binder: (ViewBinding, Int, Any?) -> Unit
) : RecyclerView.Adapter<SimpleListAdapter.Holder>() {
    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = when {
        items[position] is String -> 0
        position == 0 -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            when (viewType) {
                0 -> TestPerformancePlaceholder.inflate(inflater, parent)
                1 -> TestItemImportantViewHolder.inflate(inflater, parent)
                else -> TestItemHolder.inflate(inflater, parent)
            }
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) = binder(holder.binding, position, items[position])

    override fun getItemCount() = items.size
}
