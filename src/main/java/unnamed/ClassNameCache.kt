package unnamed

import java.util.concurrent.ConcurrentHashMap

val nameCache = ConcurrentHashMap<KClassRef, String>()

// Returns the Java class name of this class reference, cached per reference
fun KClassRef.cachedClassName(): String {
    // Two threads can both miss and compute the name; each stores its result and the later put
    // stays.
    var name: String? = nameCache.get(this)
    if (name == null) {
        name = KClassMapping.toJavaClass(this).name
        nameCache.put(this, name)
    }
    return name
}
