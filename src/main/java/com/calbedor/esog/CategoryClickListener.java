package com.calbedor.esog;

final class CategoryClickListener extends BannerClickListener { CategoryClickListener(ESearchCategory a) { super(a); } }
