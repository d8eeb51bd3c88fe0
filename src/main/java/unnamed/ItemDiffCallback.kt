package unnamed

import androidx.recyclerview.widget.DiffUtil

/** Item diff of an untyped list; the subclasses cast to their item type. */
abstract class ItemDiffCallback : DiffUtil.ItemCallback<Any>()
