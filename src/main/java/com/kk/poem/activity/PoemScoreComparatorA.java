/*
 * Orders search items by score, highest first, by subtracting scores. For example, scores 3 and 8
 * give 8 - 3 = 5, which places the item scoring 8 first.
 */
package com.kk.poem.activity;

import java.util.Comparator;

class PoemScoreComparatorA implements Comparator{

	final PoemSearchActivity.FastMatchTask owner;

	PoemScoreComparatorA(PoemSearchActivity.FastMatchTask owner){
		this.owner = owner;
	}
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareScoreDesc((PoemSearchActivity.PoemItem) lhs,(PoemSearchActivity.PoemItem) rhs);
	}
	
	/**
	 * 还是按照category倒序排列
	 */
	public int compareScoreDesc(PoemSearchActivity.PoemItem lhs, PoemSearchActivity.PoemItem rhs) {
		return rhs.score - lhs.score;
	}

}
