/*
 * View model that exposes screen state as observable fields: each private ResultLiveData has a
 * public alias pointing at the same object, two PrefLiveData fields track AppPref settings, and
 * LiveEvent fields carry loading and error signals. It also holds what image questions need: an
 * AuthRepository, a key read from CryptoHelper, a session id for each instance and a prompt
 * string. Init passes SwitchFactory 23 and 24 to LazyUtils.create and keeps neither result.
 */
package unnamed

import com.talsania.aiassistant.datas.models.ResOCRImage
import com.talsania.aiassistant.ui.services.pref.AppPref

class PrefViewModel (viewScope: ViewScope) : BaseViewModel(viewScope) {

    private val _title = ResultLiveData<Int>()
    val title: ResultLiveData<Int> = _title

    private val _subtitle = ResultLiveData<Int?>()
    val subtitle: ResultLiveData<Int?> = _subtitle

    private val _items = ResultLiveData<List<String>>()
    val items: ResultLiveData<List<String>> = _items

    private val _selection: ResultLiveData<String> = ResultLiveData()
    val selection: ResultLiveData<String> = _selection

    val settingFirst: PrefLiveData<Boolean> = PrefLiveData(AppPref, AppPref::isSetting1Enabled)
    private val _firstFlag = ResultLiveData<Boolean>()
    val firstFlag: ResultLiveData<Boolean> = _firstFlag

    private val _secondFlag = ResultLiveData<Boolean?>()
    val secondFlag: ResultLiveData<Boolean?> = _secondFlag

    private val _thirdLive = ResultLiveData<String>()
    val thirdLive: ResultLiveData<String> = _thirdLive

    private val _fourthLive = ResultLiveData<String>()
    val fourthLive: ResultLiveData<String> = _fourthLive

    private val _fifthLive = ResultLiveData<String?>()
    val fifthLive: ResultLiveData<String?> = _fifthLive


    val loadingState: LiveEvent<Boolean> = LiveEvent()
    /**
     * Returns the same LiveEvent object as loadingState.
     */
    val loading get() = loadingState

    // The image questions: where they go, the key of the answers, the session and the question.
    val authRepository = AuthRepository()
    /**
     * A getter, so CryptoHelper.sharedKey() runs on every read rather than once.
     */
    val secretKey: String get() = CryptoHelper.sharedKey()
    /**
     * Generated once per view model instance and fixed for its lifetime.
     */
    val sessionId: String = java.util.UUID.randomUUID().toString()
    var prompt: String = ""

    fun appPreferences(): AppPreferences = App.instance.appContainer.preferences

    private val _errorState = LiveEvent<String?>()
    val errorStateLive: LiveEvent<String?> = _errorState

    val settingSecond: PrefLiveData<Boolean> = PrefLiveData(AppPref, AppPref::isSetting2Enabled)
    val mutableMessage = ResultLiveData<ResOCRImage.Data?>()

    init {

        LazyUtils.create(
            SwitchFactory(23)
        )

        LazyUtils.create(
            SwitchFactory(24)
        )

    }

}
