package com.calbedor.esog;

final class CategoryClickListener extends BannerClickListener { CategoryClickListener(ESearchCategory activity) { super(activity); } }
