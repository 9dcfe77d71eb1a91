// Stand-in for the ad network, which is not rebuilt here: the side an ad slides in from.
package com.mivorio.dev42433.app201485;

enum Direction
{
    UP
}
