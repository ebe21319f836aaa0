/*
 * Checks that the XML animation loader reads every animation entry, with its name, delay and frame
 * names in file order, and that a missing file loads nothing. The XML is packed into a temporary
 * zip whose assets are added to the activity, so the loader reads it as it would a bundled asset.
 */
package com.daldavan.fighterwar;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.tests.AndyAnimaSigleton;
import org.cocos2d.tests.AndyAnimation;
import org.cocos2d.tests.AndyXmlHandler;
import org.cocos2d.tests.CCAnimationCache;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The XML animation loader. */
public class AnimationXmlTest extends GameTestBase {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void loadAnimationReadsEveryEntry() throws Exception {
		String xml = "<animations>"
				+ "<animation><name>back</name><delay>0.2</delay>"
				+ "<spriteFrame>back.png</spriteFrame><spriteFrame>backchoose.png</spriteFrame></animation>"
				+ "<animation><name>global</name><delay>0.5</delay><flipX>false</flipX>"
				+ "<spriteFrame>global.png</spriteFrame></animation>"
				+ "</animations>";
		File apk = tmp.newFile("anims.apk");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		// The entry sits under assets/ so that, once the zip is added as an asset path,
		// getAssets() opens it as test_anims.xml.
		zip.putNextEntry(new ZipEntry("assets/test_anims.xml"));
		zip.write(xml.getBytes("UTF-8"));
		zip.close();
		activity.getAssets().addAssetPath(apk.getPath());
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("gamescore.plist");

		// a missing file loads nothing and does not throw
		AndyAnimaSigleton.shareAndyAnimaSigle().loadAnimation("no_such_anims.xml");
		AndyAnimaSigleton.shareAndyAnimaSigle().loadAnimation("test_anims.xml");
		// Two frames, back.png and backchoose.png, from the first entry.
		assertEquals(2, CCAnimationCache.sharedAnimationCache().animationByName("back").getFrames().size());

		// xmlHandler is private, so reflection reaches the handler that kept the parsed entries.
		Field f = AndyAnimaSigleton.class.getDeclaredField("xmlHandler");
		f.setAccessible(true);
		ArrayList<AndyAnimation> anis = ((AndyXmlHandler) f.get(AndyAnimaSigleton.shareAndyAnimaSigle())).getAnis();
		assertEquals(2, anis.size());
		assertEquals("back", anis.get(0).getAniName());
		assertEquals(0.2f, anis.get(0).getAniDelay(), 0);
		// The list's toString shows the spriteFrame names in the order the XML gives them.
		assertEquals("[back.png, backchoose.png]", anis.get(0).getAniSpriteFrames().toString());
		assertEquals("global", anis.get(1).getAniName());
	}
}
