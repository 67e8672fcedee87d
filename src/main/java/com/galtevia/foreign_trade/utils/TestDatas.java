/*
 * Builds a new list of three placeholder strings numbered 1 to 3.
 */
package com.galtevia.foreign_trade.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建测试数据
 */

public class TestDatas {
    public static List<String> getDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            datas.add("第" + (i + 1) + "组测试数据");
        }
        return datas;
    }
}
