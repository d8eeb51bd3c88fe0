/*
 * Bundles several unrelated deferred tasks into one no-argument function, picking the task by kind
 * and reading its inputs from arg1 and arg2 by cast. The typed constructors set kind to 6, 2 or 5.
 * The general constructor accepts any kind, so its arguments must fit the casts in that kind's
 * branch, or invoke throws ClassCastException. Branches either return a built object or return
 * Unit after a side effect.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import java.io.IOException
import java.util.ArrayList
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class SwitchLambda2 : () -> Any? {
	val kind: Int
	val arg1: Any?
	val arg2: Any?

	constructor(vk: ObjectTypeSerializer) {
		kind = 6
		arg1 = "kotlin.Unit"
		arg2 = vk
	}
	constructor(entry: NavEntry, state: FragmentNavState, f: Fragment) {
		kind = 2
		arg1 = state
		arg2 = f
	}
	constructor(f: FragmentNavState, entry: NavEntry, isInitial: Boolean) {
		kind = 5
		arg1 = f
		arg2 = entry
	}
	constructor(kind: Int, arg1: Any?, arg2: Any?) {
		this.kind = kind
		this.arg1 = arg1
		this.arg2 = arg2
	}

	override fun invoke(): Any? {
		when(kind) {
			0 -> {
				val f = arg1 as Context
				val pe1 = BillingClientBuilder(f)
				pe1.listener = (arg2 as BillingManager).retryTask
				pe1.callback = ActionCallback(11)
				return pe1.build()
			}
			1 -> {
				val f = arg1 as EnumValuesSerializer
				// The descriptor is sized to the number of enum values, and then each value's name
				// is added in array order; three values give size 3 with three named elements.
				val i = f.values.size
				val g = arg2 as String
				val yc = EnumValuesDescriptor(g, i)
				val s = f.values
				var index = 0
				while(index < s.size) {
					val e: String = s[index].name
					yc.addElement(e, false)
					index++
				}
				return yc
			}
			2 -> {
				val f = arg1 as FragmentNavState
				for(xz in (f.transitions.inProgress.value as Iterable<NavEntry>)) {
					// The verbose log is written only when level 2 is loggable for the
					// FragmentManager tag, but every in-progress entry is marked complete either
					// way.
					if(Log.isLoggable("FragmentManager", 2)) {
						Log.v(
							"FragmentNavigator",
							"Marking transition complete for entry " + xz + " due to fragment " + (arg2 as Fragment) + " viewmodel being cleared"
						)
					}
					f.markComplete(xz)
				}
				return Unit
			}
			3 -> {
				val f = arg1 as Http2Session
				val g = arg2 as Ref.ObjectRef<*>
				f.listener.onSettings(f, g.element as Http2Settings)
				return Unit
			}
			4 -> {
				try {
					val f = arg1 as Http2Session
					val g = arg2 as Http2StreamHandle
					f.listener.onStream(g)
				} catch(e: IOException) {
					val s = "Http2Connection.Listener failure for " + (arg1 as Http2Session).connectionName
					Logger2.log(s, 4, e)
					try {
						val g = arg2 as Http2StreamHandle
						val pe = StreamErrorCode.PROTOCOL_ERROR
						g.close(pe, e)
					} catch(ignored: IOException) {
					}
				}
				return Unit
			}
			5 -> {
				val f = arg1 as FragmentNavState
				val g = arg2 as NavEntry
				f.finishEntry(g)
				return Unit
			}
			6 -> {
				val descriptors = arrayOf<TypeDescriptor>()
				val g = arg2 as ObjectTypeSerializer
				val a = DescriptorBuilderAction(g, 8)
				return DescriptorFactory.build(arg1 as String, ObjectKind, descriptors, a)
			}
			7 -> {
				// The file name is the delegate's name plus .preferences_pb, so a name of settings
				// gives settings.preferences_pb.
				return DataStoreFiles.fileFor(arg1 as Context, (arg2 as PreferencesDelegate).name + ".preferences_pb")
			}
			else -> {
				val f = arg1 as SingletonFactory
				// The instance is created at most once. When value is already set, nothing runs.
				// Otherwise the definition block is called with the scope and the given
				// parameters, or with an empty ParameterBag when there are none, and the result is
				// stored in value.
				if(f.value == null) {
					val g = arg2 as ResolutionContext
					var ob: Any? = f.value
					if(ob == null) {
						val c = g.logger as ContextBoundCallback
						val a = f.definition
						val s = "| (+) '$a'"
						val ne = LogLevel.DEBUG
						if(c.isLoggable(ne)) {
							ContextBoundCallback.log(ne, s)
						}
						try {
							val f1 = g.parameters as ParameterBag?
							val ta = f1 ?: ParameterBag()
							ob = a.block(g.scope as DependencyScope, ta)
						} catch(e: Exception) {
							// The message is the exception text followed by tab-indented stack
							// frames. Because the throw comes before value is assigned, value
							// stays null and a later invoke tries the creation again.
							val sb = StringBuilder().append(e).append("\n\t")
							// Keep stack frames up to the first reflection frame
							val list = ArrayList<StackTraceElement>()
							for(element in e.stackTrace) {
								if(element.className.contains("sun.reflect")) {
									break
								}
								list.add(element)
							}
							val s = sb.append(list.joinToString("\n\t")).toString()
							val s2 = "* Instance creation error : could not create instance for '$a': $s"
							val ne1 = LogLevel.ERROR
							if((g.logger as ContextBoundCallback).isLoggable(ne1)) {
								ContextBoundCallback.log(ne1, s2)
							}
							val s3 = "Could not create instance for '$a'"
							throw CreationFailedException(s3, e)
						}
					} else if(ob == null) {
						val s = "Single instance created couldn't return value"
						throw java.lang.IllegalStateException(s)
					}
					f.value = ob
				}
				return Unit
			}
		}
	}
}
