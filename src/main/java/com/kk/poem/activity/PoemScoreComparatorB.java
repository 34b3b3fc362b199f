/*
 * Sorts the search task's items by descending score. compare returns rhs.score minus lhs.score, so
 * a positive result puts rhs first.
 */
package com.kk.poem.activity;

import java.util.Comparator;

class PoemScoreComparatorB implements Comparator{

	final PoemSearchActivity.SearchTask owner;

	PoemScoreComparatorB(PoemSearchActivity.SearchTask owner){
		this.owner = owner;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareScoreDesc((PoemSearchActivity.PoemItem) lhs,(PoemSearchActivity.PoemItem) rhs);
	}
	
	public int compareScoreDesc(PoemSearchActivity.PoemItem lhs, PoemSearchActivity.PoemItem rhs) {
		return rhs.score - lhs.score;
	}

}
