package com.zenlefen.kb_home.bean

// The entries of an Article list; nothing reads their fields.
class Articles

class Items
