// Stand-in: the JSON library's object under another name.
package com.common.json;

import com.a.a.e_2;

public class JsonParams extends e_2 {
}
