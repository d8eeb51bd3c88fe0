/*
 * Saves a template's favorite flag. When invoked with the new state and a template, it passes
 * category_id, prompt_id and the flag to updateFavorite on the fragment's view model. kind 0 casts
 * the fragment to MainPromtFragment and any other kind casts it to PromtsFragment; a mismatched
 * fragment throws ClassCastException.
 */
package unnamed

import com.talsania.aiassistant.base.fragment.BaseFragment
import com.talsania.aiassistant.datas.models.ResCategory
import com.talsania.aiassistant.ui.fragments.PromtsFragment
import com.talsania.aiassistant.ui.fragments.mainactivities.MainPromtFragment

class PromptFavoriteAction(
    val fragment: BaseFragment<*, *>,
    val kind: Int
) : (Boolean, ResCategory.Templates) -> Unit {
    override fun invoke(isFavorite: Boolean, templateRes: ResCategory.Templates) {
        when (kind) {
            0 -> (fragment as MainPromtFragment).getViewModel()
                .updateFavorite(
                    templateRes.category_id,
                    templateRes.prompt_id,
                    isFavorite
                )
            else -> (fragment as PromtsFragment).getViewModel()
                .updateFavorite(
                    templateRes.category_id,
                    templateRes.prompt_id,
                    isFavorite
                )
        }
    }
}
