package com.lanlalin.linefans;

public final class R {

}
