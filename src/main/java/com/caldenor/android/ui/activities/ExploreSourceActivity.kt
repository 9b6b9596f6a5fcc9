/*
 * Binds the shared news explorer to a channel model: its name titles the screen, and opening it
 * saves the model through BannerRepo.
 */
package com.caldenor.android.ui.activities

import app.db.entity.ChannelModel
import app.news.repo.BannerRepo

/** The news of one source (SourcesFrag's tap). */
class ExploreSourceActivity : ExploreNewsActivity<ChannelModel>() {

    override fun titleOf(model: ChannelModel): String = model.name

    override fun markViewed(model: ChannelModel) = BannerRepo.getInstance().saveBanner(model)
}
