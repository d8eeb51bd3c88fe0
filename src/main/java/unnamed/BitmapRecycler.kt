package unnamed

import androidx.lifecycle.viewModelScope
import com.facebook.internal.instrument.InstrumentData

object BitmapRecycler {
    /** A crash or error report of [e], saved with save(). */
    fun build(e: Throwable, type: ReportType): InstrumentData = InstrumentData.Builder.build(e, type)

    /** The report stored in [file]. */
    fun fromFile(file: java.io.File): InstrumentData = InstrumentData.Builder.load(file)

    /** The coroutine scope of [viewModel]. */
    fun getScope(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}
