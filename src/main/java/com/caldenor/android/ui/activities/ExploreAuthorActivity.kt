package com.caldenor.android.ui.activities

import app.db.entity.Article
import app.news.repo.ArticleRepo

/** The news of one author (AuthorFrag's tap). */
class ExploreAuthorActivity : ExploreNewsActivity<Article>() {

    override fun titleOf(model: Article): String = model.name

    override fun markViewed(model: Article) = ArticleRepo.getInstance().saveArticle(model)
}
