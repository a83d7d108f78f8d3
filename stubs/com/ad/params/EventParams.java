// Stand-in: the JSON library's object under another name.
package com.ad.params;

import com.a.a.e_2;

public class EventParams extends e_2 {
}
