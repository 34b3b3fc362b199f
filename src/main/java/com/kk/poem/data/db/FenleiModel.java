package com.kk.poem.data.db;

/**
 * The poem types (分类).
 */
public class FenleiModel {

    public static class Fenlei {
        public int id;
        public String name;
    }
}
