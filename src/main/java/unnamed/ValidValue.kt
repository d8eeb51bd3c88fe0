/*
 * Passing state of a verification chain: result returns the wrapped value, and verify keeps this
 * object while the condition holds. When the condition fails, it switches to a FailedValue
 * carrying the message, tag, logger and mode.
 */
package unnamed

class ValidValue(
    private val value: Any,
    private val verificationMode: VerificationMode,
    private val logger: OnClickRateDialogListener
) : SpecificationComputer()
{
    private val tag = "i64"

    override fun result(): Any
    {
        return value
    }

    override fun verify(message: String, condition: (Any?) -> Boolean):SpecificationComputer
    {
        return if (condition(value)) this else FailedValue(
            value,
            tag,
            message,
            logger,
            verificationMode
        )
    }
}
