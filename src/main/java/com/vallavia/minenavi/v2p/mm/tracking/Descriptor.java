/*
 * Defines sixteen shared constant instances, one for each ordered pair of the four states Free,
 * BearIn, BearOut and OnCorner. The instances hold no fields, so only their identity tells them
 * apart. Code in this package refers to them by field, and toString maps each one back to its
 * field name.
 */
package com.vallavia.minenavi.v2p.mm.tracking;

/**
 * Describes a transition from one vehicle state to another, named as {@code <from>2<to>}.
 */
public class Descriptor {
	
	/**
	 * The class's default constructor is public, so further instances can be made, but only these
	 * sixteen fields have a name in toString.
	 */
	static final Descriptor Free2Free = new Descriptor();
	
	static final Descriptor Free2BearIn = new Descriptor();
	
	static final Descriptor Free2BearOut = new Descriptor();
	
	static final Descriptor Free2OnCorner = new Descriptor();
	
	static final Descriptor BearIn2Free = new Descriptor();
	
	static final Descriptor BearIn2BearIn = new Descriptor();
	
	static final Descriptor BearIn2BearOut = new Descriptor();
	
	static final Descriptor BearIn2OnCorner = new Descriptor();
	
	static final Descriptor BearOut2Free = new Descriptor();
	
	static final Descriptor BearOut2BearIn = new Descriptor();
	
	static final Descriptor BearOut2BearOut = new Descriptor();
	
	static final Descriptor BearOut2OnCorner = new Descriptor();
	
	static final Descriptor OnCorner2Free = new Descriptor();
	
	static final Descriptor OnCorner2BearIn = new Descriptor();
	
	static final Descriptor OnCorner2BearOut = new Descriptor();
	
	static final Descriptor OnCorner2OnCorner = new Descriptor();
	
	@Override
	public String toString() {
		// Matching uses reference equality because the class has no fields and does not override
		// equals.
		if(this == Free2Free) {
			return "Free2Free";
		} else if(this == Free2BearIn) {
			return "Free2BearIn";
		} else if(this == Free2BearOut) {
			return "Free2BearOut";
		} else if(this == Free2OnCorner) {
			return "Free2OnCorner";
		} else if(this == BearIn2Free) {
			return "BearIn2Free";
		} else if(this == BearIn2BearIn) {
			return "BearIn2BearIn";
		} else if(this == BearIn2BearOut) {
			return "BearIn2BearOut";
		} else if(this == BearIn2OnCorner) {
			return "BearIn2OnCorner";
		} else if(this == BearOut2Free) {
			return "BearOut2Free";
		} else if(this == BearOut2BearIn) {
			return "BearOut2BearIn";
		} else if(this == BearOut2BearOut) {
			return "BearOut2BearOut";
		} else if(this == BearOut2OnCorner) {
			return "BearOut2OnCorner";
		} else if(this == OnCorner2Free) {
			return "OnCorner2Free";
		} else if(this == OnCorner2BearIn) {
			return "OnCorner2BearIn";
		} else if(this == OnCorner2BearOut) {
			return "OnCorner2BearOut";
		} else if(this == OnCorner2OnCorner) {
			return "OnCorner2OnCorner";
		} else {
			// Any instance that is not one of the sixteen constants, such as one created with new
			// elsewhere, makes toString throw instead of returning a name.
			throw new IllegalStateException();
		}
	}
}
