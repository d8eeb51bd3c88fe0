package unnamed

class ClassSimpleNameLogger(clazz: KClassRef) {
    // The simple name is looked up but not kept
    init {
        // Every construction runs this lookup, but the instance keeps no state.
        val obj = CharClassifier.kotlinClassOf(clazz)
        obj.simpleName
    }
}
