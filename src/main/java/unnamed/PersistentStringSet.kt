/*
 * Wraps a HashSet as a MutableSet whose every mutating call writes the whole backing set to
 * preferences under key, using the owner's save flag. Reads go straight to the HashSet. Writes
 * happen whether or not the call changed anything, because the returned Boolean is only passed
 * back to the caller.
 */
package unnamed

// Mutable string set that writes itself back to the preferences after every change.
class PersistentStringSet(
    val owner: PrefsOwner,
    val kotprefModel: PreferenceModel,
    val set: HashSet<String>,
    val key: String,
) : MutableSet<String> {
    var snapshot: Set<String>? = null

    init {
        // Adding the set to itself changes nothing but still runs the write in addAll, so the
        // current contents are stored as soon as the object is built.
        addAll(set)
    }

    override fun add(element: String): Boolean {
        val result = set.add(element)

        // The edit is cast to EditorWrapper to reach its inner editor, and any other editor type
        // throws ClassCastException here.
        val editor = (kotprefModel.preferences().edit() as EditorWrapper).editor.putStringSet(key, this.set)
        PrefEditorUtils.save(editor, owner.saveFlag)

        return result
    }

    override fun addAll(elements: Collection<String>): Boolean {
        val result = set.addAll(elements)

        val editor = (kotprefModel.preferences().edit() as EditorWrapper).editor.putStringSet(key, this.set)
        PrefEditorUtils.save(editor, owner.saveFlag)

        return result
    }

    override fun clear() {
        // clear also persists, so the key ends up holding an empty set rather than being removed.
        set.clear()

        val editor = (kotprefModel.preferences().edit() as EditorWrapper).editor.putStringSet(key, this.set)
        PrefEditorUtils.save(editor, owner.saveFlag)
    }

    override fun contains(element: String): Boolean {
        val result = set.contains(element)
        return result
    }

    override fun containsAll(elements: Collection<String>): Boolean {
        val result = set.containsAll(elements)
        return result
    }

    override val size: Int
        get() = set.size

    override fun isEmpty(): Boolean {
        val result = set.isEmpty()
        return result
    }

    /**
     * Hands this set and the raw iterator to PersistentSetIterator rather than returning the
     * HashSet iterator directly.
     */
    override fun iterator(): MutableIterator<String> {
        return PersistentSetIterator(
            this,
            set.iterator()
        )
    }

    override fun remove(element: String): Boolean {
        val result = set.remove(element)

        val editor = (kotprefModel.preferences().edit() as EditorWrapper).editor.putStringSet(key, this.set)
        PrefEditorUtils.save(editor, owner.saveFlag)

        return result
    }

    override fun removeAll(elements: Collection<String>): Boolean {
        val result = set.removeAll(elements)

        val editor = (kotprefModel.preferences().edit() as EditorWrapper).editor.putStringSet(key, this.set)
        PrefEditorUtils.save(editor, owner.saveFlag)

        return result
    }

    override fun retainAll(elements: Collection<String>): Boolean {
        val result = set.retainAll(elements)

        val editor = (kotprefModel.preferences().edit() as EditorWrapper).editor.putStringSet(key, this.set)
        PrefEditorUtils.save(editor, owner.saveFlag)

        return result
    }

}
