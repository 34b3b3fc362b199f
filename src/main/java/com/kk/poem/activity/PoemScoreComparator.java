/*
 * Sorts PoemItems by their score field, highest first, with compare casting both arguments and
 * passing them to compareScoreDesc.
 */
package com.kk.poem.activity;

import java.util.Comparator;

/**
 * Orders PoemItems by category, highest first. For example, categories 1, 4, 2 sort as 4, 2, 1.
 */
class PoemScoreComparator implements Comparator{

	final PoemSearchActivity.FastMatchTask owner;

	PoemScoreComparator(PoemSearchActivity.FastMatchTask owner){
		this.owner = owner;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareScoreDesc((PoemSearchActivity.PoemItem) lhs,(PoemSearchActivity.PoemItem) rhs);
	}
	
	public int compareScoreDesc(PoemSearchActivity.PoemItem lhs, PoemSearchActivity.PoemItem rhs) {
		// With lhs score 3 and rhs score 5, this returns 2, so rhs sorts first.
		return rhs.score - lhs.score;
	}

}
