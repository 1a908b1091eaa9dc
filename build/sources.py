#!/usr/bin/env python3
"""Copies src/main/java into target/src-main, leaving out the files listed in build/excluded.txt.

usage: sources.py BASEDIR
build/excluded.txt holds one glob a line (relative to src/main/java, '**' allowed); '#' starts a
comment. Each entry's reason is given beside or above it.
kotlinc and javac both read target/src-main (kotlinc has no exclude option of its own).
"""
import os, sys, shutil, fnmatch

base = sys.argv[1]
src = os.path.join(base, 'src', 'main', 'java')
dst = os.path.join(base, 'target', 'src-main')
patterns = []
for line in open(os.path.join(base, 'build', 'excluded.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line: patterns.append(line)
shutil.rmtree(dst, ignore_errors=True)
kept = left = 0
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src).replace(os.sep, '/')
        if any(fnmatch.fnmatch(rel, p) for p in patterns):
            left += 1; continue
        os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, f), os.path.join(dst, rel))
        kept += 1
print(f'sources: {kept} files in the build, {left} left out by build/excluded.txt')
