/*
 * SAX handler that turns animation XML into a list of AndyAnimation records. startElement clears
 * the text buffer, characters appends to it, and endElement applies the gathered text by element
 * name to the animation being built. Element names are matched case-insensitively on localName.
 */
package org.cocos2d.tests;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AndyXmlHandler extends DefaultHandler{

	private final String TAG = "AndyXmlHandler";
	private final String ANI_ANIMATIONS = "animations";
	private final String ANI_ANIMATION = "animation";
	private final String ANI_NAME = "name";
	private final String ANI_DELAY = "delay";
	private final String ANI_FLIPX = "flipX";
	private final String ANI_FLIPY = "flipY";
	private final String ANI_SPRITEFRAME = "spriteFrame";
	/**
	 * The animation being filled: an animation start tag sets it, and its child end tags write
	 * into it.
	 */
	private AndyAnimation ani = null;
	private ArrayList<AndyAnimation> anis=null;
	private StringBuilder text = new StringBuilder();
	
	
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Each element's text is gathered from here to its end.
		text.setLength(0);
		if(localName.equalsIgnoreCase(ANI_ANIMATIONS)){
			if(anis == null){
				anis = new ArrayList<AndyAnimation>();
			}else{
				// A second animations element empties the list, so only the last such block in a
				// document is kept.
				anis.clear();
			}
		}else if(localName.equalsIgnoreCase(ANI_ANIMATION)){
			ani = new AndyAnimation();
		}else if(localName.equalsIgnoreCase(ANI_NAME)){			
		}else if(localName.equalsIgnoreCase(ANI_DELAY)){
		}else if(localName.equalsIgnoreCase(ANI_FLIPX)){
			
		}else if(localName.equalsIgnoreCase(ANI_FLIPY)){
			
		}else if(localName.equalsIgnoreCase(ANI_SPRITEFRAME)){
			
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// A parser may deliver an element's text in several chunks; all are kept.
		text.append(String.valueOf(ch, start, length));
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if(localName.equalsIgnoreCase(ANI_ANIMATIONS)){
			
		}else if(localName.equalsIgnoreCase(ANI_ANIMATION)){
			// Added at its end tag, after name, delay and frame children have filled it, so the
			// list keeps document order.
			anis.add(ani);
		}else if(localName.equalsIgnoreCase(ANI_NAME)){
			ani.setAniName(text.toString());
		}else if(localName.equalsIgnoreCase(ANI_DELAY)){
			// Text such as "0.1" becomes 0.1f; text that is not a number throws
			// NumberFormatException.
			ani.setAniDelay(Float.valueOf(text.toString()));
		}else if(localName.equalsIgnoreCase(ANI_FLIPX)){
			
		}else if(localName.equalsIgnoreCase(ANI_FLIPY)){
			
		}else if(localName.equalsIgnoreCase(ANI_SPRITEFRAME)){
			// Each spriteFrame element appends one name, in the order the elements appear.
			ani.addSpriteFrame(text.toString());
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	public ArrayList<AndyAnimation> getAnis() {
		return anis;
	}
	
}
