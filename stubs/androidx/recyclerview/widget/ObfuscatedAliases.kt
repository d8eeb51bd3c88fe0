// Stand-in names for obfuscated androidx.recyclerview names the app uses, joined to the served classes they stand for.
package androidx.recyclerview.widget

/** The obfuscated name of [RecyclerView.ViewHolder]. */
typealias o = RecyclerView.ViewHolder
