/*
 * Checks that ArticleFileSet finds the article files with one suffix under an example folder tree,
 * across all magazines or for one only. Also checks that ArticleFileID.parseArticle rejects
 * malformed names.
 */
package belsalor.belsalor;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArticleFileSetTest {

	private static final String BASE = "examples/articles/j:\\BelsaLorData";

	@Test
	public void buildsTheSetFromTheFolderTree() {
		ArticleFileSet set = new ArticleFileSet(BASE, ".html");
		set.build();
		assertEquals(3, set.getArticleFileIDsCount());
		assertTrue(set.contains(ArticleFileID.parseArticle("EMBO_16_1_69")));
		assertFalse(set.contains(ArticleFileID.parseArticle("EMBO_16_1_70")));
		assertTrue(set.toFile(ArticleFileID.parseArticle("Cell_90_2_201")).isFile());
	}

	@Test
	public void buildsOneMagazineOnly() {
		ArticleFileSet set = new ArticleFileSet(BASE, ".html");
		set.build("Cell");
		assertEquals(1, set.getArticleFileIDsCount());
		// parseArticle returns null for a name lacking its last part or ending in a non-number.
		assertNull(ArticleFileID.parseArticle("EMBO_16_1"));
		assertNull(ArticleFileID.parseArticle("EMBO_16_1_x"));
	}
}
