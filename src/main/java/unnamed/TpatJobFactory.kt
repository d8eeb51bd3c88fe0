/*
 * makeJobInfo builds job info named ResendTpatJob, with priority 0 and update-current turned on.
 */
package unnamed

class TpatJobFactory private constructor() {
    fun makeJobInfo(): JobInfoBuilder {
        return JobInfoBuilder("ResendTpatJob")
            .setPriority(0)
            .setUpdateCurrent(true)
    }
}
